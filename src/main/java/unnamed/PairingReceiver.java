/*
 * Listens for pairing-request broadcasts. When the device asking to pair is the one the given
 * ConnectionClasico is connecting to, it passes a message naming that device to
 * ConnectionClasico.showMessage. Other actions and other devices are ignored.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionClasico;

/**
 * Pairing requests while a classic connection is being made: a request for the connection's own
 * lock is reported through the connection's debug messages.
 */
public class PairingReceiver extends BroadcastReceiver {

    final ConnectionClasico connection;

    public PairingReceiver(ConnectionClasico connection) {
        super();
        this.connection = connection;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // The null checks come first because the intent may carry no device and the connection
            // may not have its device yet; BluetoothDevice.equals compares devices by address.
            if (device != null && connection.mDevice != null && device.equals(connection.mDevice.getDevice())) {
                ConnectionClasico.showMessage(connection, "Emparejando: " + device.getName());
            }
        }
    }
}
