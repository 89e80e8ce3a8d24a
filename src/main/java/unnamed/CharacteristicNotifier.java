package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionBLE;

/**
 * Sets notification for one characteristic through ConnectionBLE.getGatt(connection), then writes
 * the enable or disable value to each of its descriptors in turn, each once the previous write
 * completed (or TIME_OUT_MS passed).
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
            dp.setValue(enableNotification ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            // One GATT write at a time: the next descriptor waits until onDescriptorWrite notifies.
            synchronized (connection) {
                if (ConnectionBLE.getGatt(connection).writeDescriptor(dp)) {
                    try {
                        connection.wait(connection.TIME_OUT_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
