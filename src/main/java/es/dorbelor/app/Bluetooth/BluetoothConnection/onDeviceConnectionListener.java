/*
 * Callbacks through which a connection reports connect, disconnect, failure and door-open results
 * for a LockUpDevice.
 */
package es.dorbelor.app.Bluetooth.BluetoothConnection;

import es.dorbelor.app.Bluetooth.LockUpDevice;

public interface onDeviceConnectionListener {
    void onConnected(LockUpDevice lockUpDevice);

    void onDisonnected(LockUpDevice lockUpDevice);

    void onFalloAlConectar(LockUpDevice lockUpDevice);

    void onPuertaAbierta(LockUpDevice lockUpDevice);

    void onTimeOut(LockUpDevice lockUpDevice);
}
