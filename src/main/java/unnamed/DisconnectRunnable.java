/*
 * Disconnects a ConnectionBLE's GATT link on whichever thread runs it, then tells the connection's
 * listener that the device disconnected.
 */
package unnamed;

import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionBLE;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

public class DisconnectRunnable implements Runnable {
	final ConnectionBLE connection;

	public DisconnectRunnable(ConnectionBLE connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "Desconectar");

		if (ConnectionBLE.getGatt(connection) != null) {

			ConnectionBLE.getGatt(connection).disconnect();
            try {
                // Blocks this thread for half a second after requesting the disconnect and before
                // the listener is called.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
		}
        // The listener is notified even when ConnectionBLE.getGatt(connection) is null.
        connection.mListener.onDisonnected(connection.mDevice);
	}
}
