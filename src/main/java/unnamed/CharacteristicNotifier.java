package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionBLE;

/**
 * Sets notification for one characteristic through ConnectionBLE.getGatt(connection), then writes
 * ENABLE_NOTIFICATION_VALUE to each of its descriptors in turn.
 */
public class CharacteristicNotifier implements Runnable {
	
	final ConnectionBLE connection;
	final BluetoothGattCharacteristic characteristic;
	final boolean enableNotification;

	public CharacteristicNotifier(ConnectionBLE connection, BluetoothGattCharacteristic characteristic, boolean enableNotification) {
		this.connection = connection;
		this.characteristic = characteristic;
		this.enableNotification = enableNotification;
	}
	
	@Override
    public void run() {
		ConnectionBLE.getGatt(connection).setCharacteristicNotification(characteristic, enableNotification);

        for (BluetoothGattDescriptor dp : characteristic.getDescriptors()) {
            dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            ConnectionBLE.getGatt(connection).writeDescriptor(dp);
        }
    }
}
