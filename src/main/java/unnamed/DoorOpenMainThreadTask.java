/*
 * Runnable that carries a LockUpDevice and calls abrirPuerta with it on the manager's controller.
 * The call runs on whichever thread executes this runnable, such as the looper thread of a Handler
 * it is posted to.
 */
package unnamed;

import android.util.Log;

import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.Bluetooth.LockUpDevice;

public class DoorOpenMainThreadTask implements Runnable {

    LockUpDevice device;
    final BluetoothManager manager;

    public DoorOpenMainThreadTask(BluetoothManager manager, LockUpDevice device){
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {
        Log.e("abrirPuertaEnHiloPrinci", "Ejecutando abrir puerta en hilo principal");
        this.manager.controller.abrirPuerta(this.device);
    }
}
