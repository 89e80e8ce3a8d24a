/*
 * Runnable that calls desconectar on a BluetoothControllerMomentaneo's connection manager, and
 * does nothing when no manager is set.
 */
package unnamed;

import es.dorbelor.app.Bluetooth.BluetoothController.BluetoothControllerMomentaneo;

public class DisconnectTask implements Runnable {

	final BluetoothControllerMomentaneo controller;

	public DisconnectTask(BluetoothControllerMomentaneo controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if (controller.mBluetoothConnectionManager != null){
			controller.mBluetoothConnectionManager.desconectar();
		}
	}

}
