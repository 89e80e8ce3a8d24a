/*
 * Makes one outgoing RFCOMM connection attempt for a ConnectionClasico. The constructor creates an
 * insecure RFCOMM socket on channel 1. run() counts the attempt on the owner, blocks in connect(),
 * and resets the count to 0 on success. On failure it closes the socket and reports the failure to
 * the owner unless cancel() has run. On success it clears the owner's connect-thread reference
 * under the owner's lock and hands the socket and device to owner.connected.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionClasico;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import java.io.IOException;
import java.lang.reflect.Method;

public class ConnectThread extends Thread {

	private final BluetoothSocket socket;
	private final BluetoothDevice device;

	final ConnectionClasico owner;

	/**
	 * cancel() clears this flag, so a connect failure caused by cancel's own close is not reported
	 * as a real failure.
	 */
	private boolean active = true;

	public ConnectThread(ConnectionClasico owner, BluetoothDevice device) {
		super();
		this.owner = owner;
		this.device = device;
		BluetoothSocket tmp = null;

		// Get a BluetoothSocket for a connection with the
		// given BluetoothDevice
		try {
			// createInsecureRfcommSocket(int) is reached by reflection and given fixed channel 1
			// rather than a service UUID. Any exception here leaves the socket null.
			Method m = device.getClass().getMethod(
					"createInsecureRfcommSocket", new Class[] { int.class });
			tmp = (BluetoothSocket) m.invoke(this.device, 1);
		} catch (Exception e) {
            e.printStackTrace();
			UtilidadesBluetooth.logErrorConnectionBluetooth("BluetoothReadService",
					"create() failed");
		}
		socket = tmp;
	}

	@Override
	public void run() {
		UtilidadesBluetooth.logDebugConnectionBluetooth("BluetoothReadService",
				"BEGIN mConnectThread: " + owner.mDevice.getSerialNumber());
		setName("ConnectThread");

		// Make a connection to the BluetoothSocket

		try {
			ConnectionClasico.showMessage(owner, "Conectando!!!");
			// The attempt is counted before the blocking connect, so a failed attempt still adds
			// to the tally.
			ConnectionClasico.incrementConnectAttempts(owner);
			socket.connect();
			ConnectionClasico.showMessage(owner, "EXITO!!!");
			ConnectionClasico.setConnectAttempts(owner, 0);
		} catch (IOException e) {
			UtilidadesBluetooth.logDebugConnectionBluetooth("BluetoothReadService",
					"Fallo al conectar con: " + owner.mDevice.getSerialNumber());
			e.printStackTrace();
			ConnectionClasico.showMessage(owner, "FALLO!!!");
			// Close the socket
			try {
				socket.close();
			} catch (IOException e2) {
                e2.printStackTrace();
				UtilidadesBluetooth.logErrorConnectionBluetooth(
						"BluetoothReadService",
						"unable to close() socket during connection failure");
			}
			// Only report the failure if the thread was not cancelled. Checked under the owner's
			// lock, which cancel runs under, so a stop cannot come between the check and a retry.
			synchronized (owner) {
				if (active)
					ConnectionClasico.notifyConnectionFailed(owner);
			}
			return;
		}

		// Reset the ConnectThread because we're done
		synchronized (owner) {
			// The owner's reference is cleared before connected() runs, so the owner no longer
			// holds this finished attempt as pending.
			ConnectionClasico.setConnectThread(owner, null);
		}

		owner.connected(socket, device);
	}

	public void cancel() {
		try {
			// active is cleared before the socket is closed. The IOException that the close raises
			// inside connect() then finds active false and skips notifyConnectionFailed.
			active = false;
			socket.close();
		} catch (IOException e) {
            e.printStackTrace();
			UtilidadesBluetooth.logErrorConnectionBluetooth("BluetoothReadService",
					"close() of connect socket failed");
		}
	}
}
