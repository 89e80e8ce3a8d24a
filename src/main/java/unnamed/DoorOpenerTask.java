/*
 * Runnable that calls abrirPuerta on a BluetoothControllerMomentaneo's connection manager, and
 * skips the call when no manager is set.
 */
package unnamed;

import es.dorbelor.app.Bluetooth.BluetoothController.BluetoothControllerMomentaneo;

public class DoorOpenerTask implements Runnable {

	final BluetoothControllerMomentaneo controller;

	public DoorOpenerTask(BluetoothControllerMomentaneo controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (controller.mBluetoothConnectionManager != null){
			controller.mBluetoothConnectionManager.abrirPuerta();
		}
	}

}
