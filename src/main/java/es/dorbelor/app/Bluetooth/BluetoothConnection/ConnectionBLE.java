/*
 * Drives a Bluetooth Low Energy link to a lock device through Android's GATT API. conectar stores
 * the device, sets the state to CONECTANDO and opens a GATT connection whose events go to a
 * ConnectionGattCallback built with this object. Once the state is CONECTADO, abrirPuerta finds
 * the configured service and TX characteristic and writes the open command to it. desconectar
 * hands a DisconnectRunnable to the main thread, and closeConnection releases the gatt and marks
 * the state CERRADA; getGatt exposes the private gatt to code outside the class.
 */
package es.dorbelor.app.Bluetooth.BluetoothConnection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import es.dorbelor.app.Bluetooth.LockUpDevice;
import es.dorbelor.app.Bluetooth.SampleGattAttributes;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import java.util.UUID;

import unnamed.CharacteristicNotifier;
import unnamed.ConnectionGattCallback;
import unnamed.DisconnectRunnable;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ConnectionBLE extends BluetoothConnectionManager {
    private static final String logTag = ConnectionBLE.class.getSimpleName();

    /**
     * UUID of the descriptor used for enabling/disabling characteristic notification
     */
    protected final static UUID CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Chooses which pair of service and TX characteristic UUIDs the connection uses.
     */
    private boolean cc2540Mode;
    private BluetoothGatt gatt;
    private BluetoothGattCallback gattCallback;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private Handler handler;
    /**
     * Set once in the constructor from SampleGattAttributes, and parsed with UUID.fromString on
     * each comparison in abrirPuerta.
     */
    private String serviceUuid;
    private String txCharacteristicUuid;

    public static BluetoothGatt getGatt(ConnectionBLE connection) {
        return connection.gatt;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * The callback is created before any connection exists, so every gatt opened later reports to
     * this instance.
     */
    public ConnectionBLE(onDeviceConnectionListener listener, Context context, boolean cc2540Mode) {
        super(listener, context);
        this.gattCallback = new ConnectionGattCallback(this);
        this.cc2540Mode = cc2540Mode;
        if (cc2540Mode) {
            this.serviceUuid = SampleGattAttributes.LOCKUP_SERVICE_CC2540;
            this.txCharacteristicUuid = SampleGattAttributes.LOCKUP_TX_datos_CC2540;
        } else {
            this.serviceUuid = SampleGattAttributes.LOCKUP_SERVICE;
            this.txCharacteristicUuid = SampleGattAttributes.LOCKUP_TX_datos;
        }
        this.handler = new Handler(Looper.getMainLooper());
        setState(EstadoConexion.DESCONECTADO);
    }

    public void conectar(LockUpDevice dispositivo) {
        super.conectar(dispositivo);
        // The state becomes CONECTANDO before connect runs. connect calls onFalloAlConectar only
        // when connectGatt returns null; a null device only logs.
        setState(EstadoConexion.CONECTANDO);
        connect(dispositivo.getDevice());
    }

    public void desconectar() {
        // The disconnect work runs on the main thread rather than on the caller's thread.
        handler.post(new DisconnectRunnable(this));
    }

    public void abrirPuerta() {
        // Works only in CONECTADO; any other state, CERRADA included, reports onFalloAlConectar
        // instead.
        if (getState() == EstadoConexion.CONECTADO) {
            // Walks every discovered service and characteristic. If the service or the TX
            // characteristic is absent, nothing is written and no listener method is called.
            for (BluetoothGattService servicioGatt : this.gatt.getServices()) {
                if (servicioGatt.getUuid().equals(UUID.fromString(this.serviceUuid))) {
                    for (BluetoothGattCharacteristic gattCharacteristic : servicioGatt.getCharacteristics()) {
                        if (gattCharacteristic.getUuid().equals(UUID.fromString(this.txCharacteristicUuid))) {
                            byte[] comando = new byte[]{UtilidadesBluetooth.COMANDO_APERTURA};
                            writeCharacteristic(gattCharacteristic, comando);
                            // The first write always goes out. When the characteristic also
                            // supports write-without-response, the command is sent twice more,
                            // three writes in all. onPuertaAbierta is called once per matching
                            // characteristic whatever the writes returned.
                            if (isCharacteristicWriteableWithoutResponse(gattCharacteristic)) {
                                writeCharacteristic(gattCharacteristic, comando);
                                writeCharacteristic(gattCharacteristic, comando);
                            }
                            this.mListener.onPuertaAbierta(this.mDevice);
                        }
                    }
                }
            }
            return;
        }
        this.mListener.onFalloAlConectar(this.mDevice);
    }

    public boolean connect(BluetoothDevice device) {
        if (device != null) {
            // With autoConnect false the platform makes a direct attempt whose outcome arrives
            // later through gattCallback, so true here only means a gatt object was created.
            this.gatt = device.connectGatt(this.mContext, false, this.gattCallback);
            if (this.gatt == null) {
                UtilidadesBluetooth.logDebugConnectionBluetooth(logTag, "Fallo al intentar crear un nueva conexion");
                this.mListener.onFalloAlConectar(this.mDevice);
                return false;
            } else {
                UtilidadesBluetooth.logDebugConnectionBluetooth(logTag, "Trying to create a new connection. " + (this.gatt == null ? "null" : "no null"));
                return true;
            }
        }
        UtilidadesBluetooth.logDebugConnectionBluetooth(logTag, "Device not found.  Unable to connect.");
        return false;
    }

    /**
     * Needs a non-null gatt, so it cannot run after closeConnection. The boolean returned by
     * gatt.writeCharacteristic is ignored.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        this.gatt.writeCharacteristic(characteristic);
        UtilidadesBluetooth.logDebugConnectionBluetooth(logTag, "escribiendo caracteristica");
    }

    public void closeConnection() {
        // The null check makes a second call harmless: it only logs and sets CERRADA again.
        if (this.gatt != null) {
            this.gatt.close();
            this.gatt = null;
        }
        UtilidadesBluetooth.logDebugConnectionBluetooth(logTag, "Conexion cerrada");
        setState(EstadoConexion.CERRADA);
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Each call runs on a fresh thread, so the caller returns at once and several calls may
        // overlap.
        new Thread(new CharacteristicNotifier(this, characteristic, enabled)).start();
    }

    /**
     * Each of these checks tests one bit of the property mask. For example, a characteristic with
     * PROPERTY_WRITE and PROPERTY_NOTIFY set passes this check and isCharacterisiticNotifiable,
     * but fails the read and write-without-response checks.
     */
    public static boolean isCharacteristicWriteableWithResponse(BluetoothGattCharacteristic gattCharacteristic) {
        return (gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0;
    }

    public static boolean isCharacteristicWriteableWithoutResponse(BluetoothGattCharacteristic gattCharacteristic) {
        return (gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
    }

    public static boolean isCharacterisitcReadable(BluetoothGattCharacteristic gattCharacteristic) {
        return (gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
    }

    public boolean isCharacterisiticNotifiable(BluetoothGattCharacteristic gattCharacteristic) {
        return (gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
    }
}
