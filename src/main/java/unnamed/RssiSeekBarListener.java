/*
 * Maps the slider position to an RSSI threshold, shows it while dragging and applies it when the
 * drag ends. The value is saved in shared preferences and also pushed to the Bluetooth manager if
 * one exists.
 */
package unnamed;

import android.util.Log;
import android.widget.SeekBar;

import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.GUI.ConfiguracionRssi.SliderRssiActivity;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

/**
 * Listener que controla el cambio de intensidad en el slider de rssi
 */
public class RssiSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the last value computed by onProgressChanged, which stays 0 until the slider first
     * moves.
     */
    int rssi;
    final SliderRssiActivity rssiActivity;


    public RssiSeekBarListener(SliderRssiActivity rssiActivity) {
        super();
        this.rssiActivity = rssiActivity;
        this.rssi = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The slider position is offset by 70, so position 0 gives -70 and position 50 gives -20.
        rssi = progress - 70;
        SliderRssiActivity.getRssiLabel(rssiActivity).setText("" + rssi);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("", "Progress bar Rssi: " + rssi);
        // The value is saved before the live update, so the setting persists even when no manager
        // is running.
        GestorSharedPreferences.get(rssiActivity.getApplicationContext()).setRssiNfc(rssi);
        BluetoothManager gestorBluetooth = ServicioPrincipal.getGestorBluetooth();
        if (gestorBluetooth != null) {
            gestorBluetooth.cambiarRssiNfc(rssi);
        }


    }
}
