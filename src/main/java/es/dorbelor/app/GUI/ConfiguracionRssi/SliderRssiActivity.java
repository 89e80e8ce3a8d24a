/*
 * Screen for tuning the stored RSSI threshold with a slider and choosing the Bluetooth working
 * mode with radio buttons. onCreate registers with the default EventBus, loads the saved RSSI into
 * the label and seek bar, and marks the saved mode. It also wires the test and open-door buttons
 * to helper listeners, each of which receives this activity. Choosing a mode writes it to
 * preferences, resets the service's Bluetooth manager and restarts the timer. onStart and onStop
 * switch the static isActive flag, and onDestroy unregisters from the bus, so bus registration
 * spans the whole life of the activity.
 */
package es.dorbelor.app.GUI.ConfiguracionRssi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.Bluetooth.BluetoothMode;
import es.dorbelor.app.EventBusType.InicioEventBus;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import unnamed.OpenDoorClickListener;
import unnamed.RefreshTestButtonRunnable;
import unnamed.RssiSeekBarListener;
import unnamed.TestDataSendClickListener;

public class SliderRssiActivity extends Activity {

    /**
     * Static, so all instances share it: it is set true in onStart and false in onStop, and reads
     * true only while the screen is started.
     */
    public static boolean isActive = false;
    private SeekBar seekBar;
    private TextView tv2 ;
    public long lastTime = 0;
    /**
     * Set when the activity is created and set again each time a mode button is clicked.
     */
    public long startTime = 0;
    private EventBus eventBus = EventBus.getDefault();

    /**
     * Static accessor that gives code outside the class the private RSSI label, for example
     * helpers that only hold a reference to this activity.
     */
    public static TextView getRssiLabel(SliderRssiActivity app){
        return app.tv2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables delivery of InicioEventBus to onEvent; paired with unregister in onDestroy.
        eventBus.register(this);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.slide_rssi);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        tv2 = (TextView)findViewById(R.id.textView2);
        int rssi = GestorSharedPreferences.get(this).getRssiNfc();
        tv2.setText("" + rssi);
        // The slider position is the stored RSSI plus 70, so a stored value of -60 puts the thumb
        // at progress 10, and 0 puts it at 70.
        seekBar.setProgress(rssi + 70);
        seekBar.setOnSeekBarChangeListener(new RssiSeekBarListener(this));
        gestionarRadioButtons();
        Button btnTest = (Button)findViewById(R.id.btn_test);
        btnTest.setOnClickListener(new TestDataSendClickListener(this));

        ((Button)findViewById(R.id.buttonAbrirPuertaDebug)).setOnClickListener(new OpenDoorClickListener(this));
        gestionarVistasBotonAbrir();
    }


    /**
     * Posts the open-button refresh to the UI thread, so this method can be called from the
     * EventBus delivery thread; when already on the UI thread, runOnUiThread runs it at once.
     */
    public void gestionarVistasBotonAbrir(){
        this.runOnUiThread(new RefreshTestButtonRunnable(this));
    }

    public void gestionarRadioButtons() {
        // Without Bluetooth LE the three BLE modes are disabled; only the classic SPP button stays
        // selectable.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            findViewById(R.id.modeBleTrick).setEnabled(false);
            findViewById(R.id.modeBleBle).setEnabled(false);
            findViewById(R.id.modeBleSpp).setEnabled(false);
        }

        String modoActual = GestorSharedPreferences.get(getApplicationContext()).getModoFuncionamientoBluetooth();
        // valueOf throws IllegalArgumentException if the stored string is not the name of a
        // BluetoothMode constant.
        BluetoothMode modo = BluetoothMode.valueOf(modoActual);
        ((RadioGroup)findViewById(R.id.mode)).clearCheck();

        // The group was just cleared, so no button is checked and the toggle below leaves exactly
        // the saved mode's button checked.
        switch (modo) {
            case MODE_BLE_TRICK:
                ((RadioButton) findViewById(R.id.modeBleTrick)).toggle();
                break;
            case MODE_BLE_BLE:
                ((RadioButton) findViewById(R.id.modeBleBle)).toggle();
                break;
            case MODE_BLE_SPP:
                ((RadioButton) findViewById(R.id.modeBleSpp)).toggle();
                break;
            case MODE_CLASICO_SPP:
                ((RadioButton) findViewById(R.id.modeClasicSpp)).toggle();
                break;
            default:
                // Otro modo: se marca BLE SPP si hay bluetooth_le, si no el clasico.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    ((RadioButton) findViewById(R.id.modeBleSpp)).toggle();
                }else{
                    ((RadioButton) findViewById(R.id.modeClasicSpp)).toggle();
                }
                break;
        }
    }

    public void onScanRadioButtonClicked(View view) {
        // Starts from the saved mode. A click that leaves its button unchecked, or an unknown id,
        // therefore stores the same mode again, and Bluetooth is still reset below.
        boolean checked = ((RadioButton)view).isChecked();
        String modoActual = GestorSharedPreferences.get(getApplicationContext()).getModoFuncionamientoBluetooth();
        BluetoothMode modo = BluetoothMode.valueOf(modoActual);

        switch(view.getId()) {
            case R.id.modeBleTrick:
                if (checked) {
                    Log.d("onRadioButtonClicked", "Modo ble ble 2.0 activado");
                    modo = BluetoothMode.MODE_BLE_TRICK;
                }
                break;
            case R.id.modeBleBle:
                if (checked) {
                    Log.d("onRadioButtonClicked", "Modo ble ble activado");
                    modo = BluetoothMode.MODE_BLE_BLE;
                }
                break;
            case R.id.modeBleSpp:
                if (checked) {
                    Log.d("onRadioButtonClicked", "Modo ble spp activado");
                    modo = BluetoothMode.MODE_BLE_SPP;
                }
                break;
            case R.id.modeClasicSpp:
                if (checked) {
                    Log.d("onRadioButtonClicked", "Modo clasico spp activado");
                    modo = BluetoothMode.MODE_CLASICO_SPP;
                }
                break;
        }
        GestorSharedPreferences.get(this).setModoFuncionamientoBluetooth(modo.toString());

        // Runs after every click, whether or not the mode changed.
        ServicioPrincipal.getGestorBluetooth().resetearBluetooth();

        // Restarts the timer and sets the distance label back to 0 for the new mode.
        startTime = System.currentTimeMillis();
        TextView distance = (TextView)findViewById(R.id.textView3);
        distance.setText(Long.toString(0));

    }

    /**
     * EventBus calls this for each InicioEventBus posted while the activity is registered.
     */
    public void onEvent(InicioEventBus i) {
        gestionarVistasBotonAbrir();
    }

    @Override
    public void onDestroy(){
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isActive = false;
        ServicioPrincipal.getGestorBluetooth().disconnectDevice("11111");

    }

}
