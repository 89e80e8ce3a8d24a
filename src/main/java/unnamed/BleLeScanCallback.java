/*
 * Adapts the legacy LE scan callback: each advertisement the adapter reports is wrapped, with its
 * RSSI and raw scan record, into a BluetoothScanResult and passed to the ScannerBLE given at
 * construction.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import es.dorbelor.app.Bluetooth.BluetoothScanResult;
import es.dorbelor.app.Bluetooth.BluetoothScanner.ScannerBLE;

public class BleLeScanCallback implements BluetoothAdapter.LeScanCallback {

    final ScannerBLE scanner;

    public BleLeScanCallback(ScannerBLE scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.scanner.onNewBluetoothDeviceScanned(new BluetoothScanResult(device, rssi, scanRecord));
    }
}
