/*
 * Starts the app's core background work once the service is started: onStartCommand sets up Mint
 * crash reporting, then creates the BluetoothManager, turns Bluetooth on, and keeps the manager in
 * a static field that other classes read through getGestorBluetooth. While registered on the
 * default EventBus, each InicioEventBus event sends the widget refresh broadcast. onStartCommand
 * and onDestroy also call onEvent(null) directly, so the widget redraws on start and stop.
 */
package es.dorbelor.app.ServicioLockUp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.splunk.mint.Mint;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.EventBusType.InicioEventBus;
import es.dorbelor.app.WidgetController;

/**
 * Servicio principal que inicializa Mint y el gestor de Bluetooth.
 */
public class ServicioPrincipal extends Service {

    /**
     * Tag de logs.
     */
    private static final String TAG = ServicioPrincipal.class.getSimpleName();

    /**
     * Gestor de bluetooth.
     */
    private static BluetoothManager bluetoothManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // While the service lives, every door state change redraws the widget.
        EventBus.getDefault().register(this);
    }

    public void onEvent(InicioEventBus inicioEventBus) {
        // The argument is ignored, so the direct null calls work; setPackage keeps the broadcast
        // inside this app.
        sendBroadcast(new Intent(WidgetController.ACTUALIZAR_WIDGET).setPackage(getPackageName()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        /*0.Log*/
        Log.d(TAG, "Iniciando Servicio Principal");
        /*1.Inicializo Mint*/
        configureMint();
        /*2.Gestor Bluetooth*/
        Log.d(TAG, "Iniciando Bluetooth");
        bluetoothManager = new BluetoothManager(this);
        bluetoothManager.activarBluetooth();
        onEvent(null);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Inicializa Mint.
     */
    private void configureMint() {
        Mint.disableNetworkMonitoring();
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        Mint.startSession(this);
        Mint.enableDebug();
    }

    /**
     * Returns null before the first start command and after onDestroy.
     */
    public static BluetoothManager getGestorBluetooth() {
        return bluetoothManager;
    }

    @Override
    public void onDestroy() {
        // onDestroy can run without a start command ever creating the manager.
        if (bluetoothManager != null) {
            bluetoothManager.pararBluetooth();
        }
        bluetoothManager = null;
        EventBus.getDefault().unregister(this);
        onEvent(null);
        super.onDestroy();
    }
}
