/*
 * Runs once per second for a ConnectionClasicoPermanente. When fallos exceeds 2, for example at 3,
 * it disconnects and does not reschedule. Otherwise it sends the RSSI check, reports the device to
 * the listener as connected if the send succeeds, and reposts rssiChecker on handler2 after 1000
 * ms.
 */
package unnamed;

import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionClasicoPermanente;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

public class ConnectionRssiChecker implements Runnable {

	final ConnectionClasicoPermanente connection;
	
	public ConnectionRssiChecker(ConnectionClasicoPermanente connection) {
		super();
		this.connection = connection;
	}

	@Override
	public void run() {
		UtilidadesBluetooth.logErrorConnectionBluetooth("BluetoothReadService", "TRIGGER BLUETOOTH");
		if (connection.fallos>2) {
			connection.desconectar();
		} else {
			if (connection.envioComprobarRSSI()) {
				connection.mListener.onConnected(connection.mDevice);
			}
			connection.handler2.postDelayed(connection.rssiChecker, 1000L);
		}

	}

}
