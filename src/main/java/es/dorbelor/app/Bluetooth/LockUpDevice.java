/*
 * A scan result tagged with the serial number that BluetoothManager and DispositivosCercanos use
 * as the key for a door device.
 */
package es.dorbelor.app.Bluetooth;

import android.bluetooth.BluetoothDevice;

public class LockUpDevice extends BluetoothScanResult {
    private String serialNumber;
    public LockUpDevice(BluetoothDevice device, int rssi, byte[] scanRecord, String serialNumber) {
        super(device, rssi, scanRecord);
        this.serialNumber=serialNumber;
    }
    /**
     * Copies the three fields of an existing result; the scanRecord array reference is shared, not
     * copied.
     */
    public LockUpDevice(BluetoothScanResult bluetoothScanResult, String serialNumber) {
        super(bluetoothScanResult.getDevice(), bluetoothScanResult.getRssi(), bluetoothScanResult.getScanRecord());
        this.serialNumber=serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
