/*
 * Watchdog that runs on the manager's handler every 60 seconds. It logs whether Bluetooth is on
 * and whether the controller is scanning. When the controller reports scanning but more than 10000
 * ms have passed without a scan, it restarts scanning by stopping it and then starting it. It
 * reposts itself at the end of each run, so stop() must remove it from that same handler to end
 * the cycle.
 */
package unnamed;

import android.util.Log;

import es.dorbelor.app.Bluetooth.BluetoothManager;

public class BluetoothStatusChecker implements Runnable {

    final BluetoothManager manager;

    public BluetoothStatusChecker(BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Log.e("DispositivosCercanos", "TRIGGER de la BluetoothStatusChecker");
        if (this.manager.controller.isBluetoothEnabled()){
            Log.e(BluetoothManager.getLogTag(), "BLUETOOTH ON");
        } else {
            Log.e(BluetoothManager.getLogTag(), "BLUETOOTH OFF");
        }
        if (this.manager.controller.isBluetoothEnabled() && !this.manager.controller.isScanning()){
            Log.e(BluetoothManager.getLogTag(), "ESTA EL BLUETOOTH ENCENDIDO PERO NO ESTA ESCANEANDO");
        }
        Long tiempoSinEscanear = this.manager.controller.getTiempoSinEscanear();
        Log.e(BluetoothManager.getLogTag(), "El escanear lleva " + this.manager.controller.getTiempoSinEscanear()  + " sin escanear");
        // For example, with isScanning true, a reading of 15000 triggers pararEscaneo then
        // comenzarEscaneo. A reading of 8000 changes nothing.
        if ( tiempoSinEscanear > 10000 && this.manager.controller.isScanning()){
            this.manager.controller.pararEscaneo();
            this.manager.controller.comenzarEscaneo();
        }
        this.manager.handler.postDelayed(this, 60000);
    }

    /**
     * removeCallbacks drops only pending posts; a run already in progress still reposts itself
     * when it ends.
     */
    public void stop(){
        this.manager.handler.removeCallbacks(this);
    }
}
