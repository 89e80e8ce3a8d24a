/*
 * Classifies one scan result. If GestorDispositivos.esLockUp accepts its device, the device's
 * serial number is read and logged. The serial number and the result are then wrapped in a
 * LockUpDevice and passed to the scanner's listener through onDeviceFound. Any other device is
 * only logged. Each instance handles exactly one result.
 */
package unnamed;

import es.dorbelor.app.Bluetooth.BluetoothScanResult;
import es.dorbelor.app.Bluetooth.BluetoothScanner.BluetoothDevicesScanner;
import es.dorbelor.app.Bluetooth.GestorDispositivos;
import es.dorbelor.app.Bluetooth.LockUpDevice;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

public class LockUpDeviceNotifier implements Runnable {

    final BluetoothDevicesScanner scanner;
    final BluetoothScanResult result;

    public LockUpDeviceNotifier(BluetoothDevicesScanner scanner, BluetoothScanResult result) {
        this.scanner = scanner;
        this.result = result;
    }

    @Override
    public void run() {
        if (GestorDispositivos.esLockUp(result.getDevice())) {
            String serialNumber = GestorDispositivos.getSerialNumber(result.getDevice());
            UtilidadesBluetooth.logDebugScanBluetooth("BluetoothDevicesScanner", "Dispositivo Lockup encontrado: " + serialNumber);
            // onDeviceFound runs on whatever thread executes this runnable, so listener code must
            // work on that thread.
            this.scanner.mListener.onDeviceFound(new LockUpDevice(result, serialNumber));
        } else {
            UtilidadesBluetooth.logDebugScanBluetooth("BluetoothDevicesScanner", "No es lockup");
        }
    }
}
