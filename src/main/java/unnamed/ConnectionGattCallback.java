/*
 * Reacts to GATT events for one ConnectionBLE. On connect it starts service discovery if the
 * connection is CONECTANDO. When discovery succeeds the connection moves to CONECTADO and the
 * listener hears onConnected; on a disconnect it moves to DESCONECTADO. Read, write and change
 * callbacks only log. A finished descriptor write wakes the thread waiting on the connection's
 * monitor, which lets CharacteristicNotifier write one descriptor at a time.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import es.dorbelor.app.Bluetooth.BluetoothConnection.BluetoothConnectionManager;
import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionBLE;
import es.dorbelor.app.Bluetooth.SampleGattAttributes;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

public class ConnectionGattCallback extends BluetoothGattCallback {
	/**
	 * Its monitor is shared with CharacteristicNotifier, which waits on it between descriptor
	 * writes.
	 */
	final ConnectionBLE connection;
	public ConnectionGattCallback(ConnectionBLE connection) {

		this.connection = connection;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt btGatt, int status,int newState) {
		
            
            // status is not checked; only newState decides which branch runs.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "Connected to GATT server.");
                // Attempts to discover services after successful connection.
                UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "Attempting to start service discovery");
                // Short-circuit: discoverServices is only called while the connection is
                // CONECTANDO. Any other state, or discovery failing to start, reports a failed
                // connection to the listener.
                if(connection.getState() != BluetoothConnectionManager.EstadoConexion.CONECTANDO || !btGatt.discoverServices()){
                    UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "fallo al intentar descubrir servicios.");
                    connection.mListener.onFalloAlConectar(connection.mDevice);
                }
                // Checked after the discovery attempt whatever its outcome; a connection that
                // reports itself disconnected is then told to desconectar.
                if(connection.isDesconectado()){
                	connection.desconectar();
                }
                
                
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "Disconnected from GATT server.");
                // The state is set before the listener is told, so a listener reading getState
                // sees DESCONECTADO.
                connection.setState(BluetoothConnectionManager.EstadoConexion.DESCONECTADO);
                connection.mListener.onDisonnected(connection.mDevice);
            }
		
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt btGatt,int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
            UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "onServicesDiscovered");
            
            // Only a connection still CONECTANDO becomes CONECTADO; discovery finishing in any
            // other state is reported as a failed connection.
            if (connection.getState() == BluetoothConnectionManager.EstadoConexion.CONECTANDO){
            	connection.setState(BluetoothConnectionManager.EstadoConexion.CONECTADO);
            	connection.mListener.onConnected(connection.mDevice);
            }else{
            	connection.mListener.onFalloAlConectar(connection.mDevice);
            }
            
        } else {
            UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "fail onServicesDiscovered received: " + status);
            connection.mListener.onFalloAlConectar(connection.mDevice);
        }
	}

	
	@Override
	public void onCharacteristicRead(BluetoothGatt btGatt,BluetoothGattCharacteristic characteristic, int status) {
		if (status != BluetoothGatt.GATT_SUCCESS) {
            UtilidadesBluetooth.logErrorConnectionBluetooth(ConnectionBLE.getLogTag(), "Read fail " + status);
            return;
        }
            // Logs the value length, then each byte as a signed int; for example, 0xFF prints as
            // -1.
            UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "dato leido : " + Integer.toString(characteristic.getValue().length));
            for(int ii = 0; ii < (characteristic.getValue().length); ii++){
            	UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "datos leidos : " + Integer.toString(characteristic.getValue()[ii]));
            }
		
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "Se ha escrito");
		} else {
			UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "NO se ha escrito");
		}
	}

	/**
	 * A descriptor write completed: CharacteristicNotifier may write the next one.
	 */
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		// Wakes a writer blocked in connection.wait before its timeout. status is ignored, so a
		// failed write also releases it.
		synchronized (connection) {
			connection.notifyAll();
		}
	}

	@Override
	public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		super.onReliableWriteCompleted(gatt, status);
		
		if (status == BluetoothGatt.GATT_SUCCESS) {
			UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "Se ha escrito");
			// Only after a successful reliable write is the link closed; on failure it stays open.
			gatt.disconnect();
		} else {
			UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "NO se ha escrito");
		}
	}

	
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic) {
		
		// The UUID match only adds this log line; the bytes below are logged for every
		// characteristic.
		if(characteristic.getUuid().toString().equals(SampleGattAttributes.LOCKUP_RX_lectura)){
			UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "onCharacteristicChanged " + characteristic.getUuid());
		}
		 
        for (byte byteChar : characteristic.getValue()) {
        	UtilidadesBluetooth.logDebugConnectionBluetooth(ConnectionBLE.getLogTag(), "dato:  " + byteChar);
        }
	}

	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
	}

}
