/*
 * Scan callback for Lollipop and later that gives ScannerBLE the same BluetoothScanResult as the
 * legacy callback, built from each ScanResult's device, RSSI and raw record bytes. Batched results
 * are only logged and never forwarded. Scan failures are logged with their error code.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import es.dorbelor.app.Bluetooth.BluetoothScanResult;
import es.dorbelor.app.Bluetooth.BluetoothScanner.ScannerBLE;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanCallback extends ScanCallback {

    final ScannerBLE scanner;

    public BleScanCallback(ScannerBLE scanner) {
        super();
        this.scanner = scanner;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        this.scanner.onNewBluetoothDeviceScanned(new BluetoothScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes()));
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        // Batched results reach only the debug log, so devices reported this way never get to the
        // scanner.
        for (ScanResult sr : results) {
            UtilidadesBluetooth.logDebugScanBluetooth("ScanResult - Results", sr.toString());
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        UtilidadesBluetooth.logErrorScanBluetooth("Scan Failed", "Error Code: " + errorCode);
    }
}
