/*
 * Owns an established RFCOMM socket for a ConnectionClasico. The constructor takes the socket's
 * input and output streams. run() keeps reading into a 1024-byte buffer until a read fails, and
 * then reports the connection as lost to the owner. write() sends bytes and keeps the owner's
 * fallos counter: it is reset to 0 on every successful write and incremented on every failed one,
 * so it counts consecutive write failures.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionClasico;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConnectedThread extends Thread {

	private final BluetoothSocket socket;
	private final InputStream inStream;
	final ConnectionClasico owner;
	private final OutputStream outStream;
	private boolean running = true;

	public ConnectedThread(ConnectionClasico owner, BluetoothSocket socket) {
		super();
		this.owner = owner;
		UtilidadesBluetooth.logDebugConnectionBluetooth("BluetoothReadService",
				"create ConnectedThread");
		this.socket = socket;
		InputStream tmpIn = null;
		OutputStream tmpOut = null;

		// Get the BluetoothSocket input and output streams
		try {
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
		} catch (IOException e) {
            e.printStackTrace();
			UtilidadesBluetooth.logErrorConnectionBluetooth("BluetoothReadService",
					"temp sockets not created");
		}

		inStream = tmpIn;
		outStream = tmpOut;
	}

	@Override
	public void run() {
		UtilidadesBluetooth.logDebugConnectionBluetooth("BluetoothReadService",
				"BEGIN mConnectedThread");
		byte[] buffer = new byte[1024];

		// Keep listening to the InputStream while connected
		while (running) {
			try {
				// Read from the InputStream
				inStream.read(buffer);
				buffer.toString();
			} catch (IOException e) {
				e.printStackTrace();
				ConnectionClasico.notifyConnectionLost(owner);
				break;
			}
		}
	}

	/**
	 * Write to the connected OutStream.
	 * 
	 * @param buffer
	 *            The bytes to write
	 */
	public boolean write(byte[] buffer) {
		// Returns false only when the write throws. For example, three failed writes in a row
		// leave owner.fallos at 3, and the next successful write returns it to 0.
		boolean resultado = true;
		try {
			outStream.write(buffer);
            owner.fallos = 0;
		} catch (IOException e) {
            e.printStackTrace();
			UtilidadesBluetooth.logErrorConnectionBluetooth("BluetoothReadService",
					"Exception during write");
			resultado = false;
			owner.fallos += 1;
		}
		return resultado;
	}

	public void cancel() {
		try {

			// running is cleared before the close, so the loop cannot start another read after the
			// blocked read returns.
			running = false;
			socket.close();
		} catch (IOException e) {
            e.printStackTrace();
			UtilidadesBluetooth.logErrorConnectionBluetooth("BluetoothReadService",
					"close() of connect socket failed");
		}
	}
}
