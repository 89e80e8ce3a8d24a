/*
 * Mutable holder for one scan hit: the device, its signal strength and the raw advertisement
 * bytes.
 */
package es.dorbelor.app.Bluetooth;

import android.bluetooth.BluetoothDevice;

public class BluetoothScanResult {
    private BluetoothDevice device;
    private int rssi;
    /**
     * May be null, as in the LockUpDevice built for a door open; DeviceBatteryManager reads index
     * 26 when the record is longer than 26 bytes.
     */
    private byte[] scanRecord;

    public BluetoothScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }
}
