package unnamed;

import android.util.Log;

import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.Bluetooth.LockUpDevice;

public class DoorOpenMainThreadTask implements Runnable {

    LockUpDevice device;
    final BluetoothManager manager;

    // The receiver argument is not used
    public DoorOpenMainThreadTask(BluetoothManager manager, LockUpDevice device, BluetoothStateReceiver2 receiver) {
        this(manager, device);
    }

    private DoorOpenMainThreadTask(BluetoothManager manager, LockUpDevice device){
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {
        Log.e("abrirPuertaEnHiloPrinci", "Ejecutando abrir puerta en hilo principal");
        this.manager.controller.abrirPuerta(this.device);
    }
}
