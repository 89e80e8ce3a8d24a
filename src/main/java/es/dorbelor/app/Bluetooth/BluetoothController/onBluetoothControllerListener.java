/*
 * Callbacks through which a controller reports scan results, proximity, very-close readings, a
 * device leaving and an opened door.
 */
package es.dorbelor.app.Bluetooth.BluetoothController;

import es.dorbelor.app.Bluetooth.LockUpDevice;

public interface onBluetoothControllerListener {
    public void onDeviceNear(LockUpDevice dispositivo);
    public void onDeviceOut(LockUpDevice dispositivo);
    public void onPuertaAbierta(LockUpDevice dispositivo);
    public void onDeviceScanned(LockUpDevice dispositivo);
    public void onDispositivoMuyCerca(LockUpDevice device);
}
