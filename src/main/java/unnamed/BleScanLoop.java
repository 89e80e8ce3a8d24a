/*
 * Alternates a BLE scan on and off. While Bluetooth is on, each run stops an active scan or starts
 * a new one and stamps time_last_scan, then posts the scanner's startScanRunnable to run again
 * after 1000 ms.
 */
package unnamed;

import es.dorbelor.app.Bluetooth.BluetoothScanner.ScannerBLE;

public class BleScanLoop implements Runnable {

    final ScannerBLE scanner;

    public BleScanLoop(ScannerBLE scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        if (this.scanner.isBluetoothEnabled()) {
            if (this.scanner.scanActive) {
                ScannerBLE.stopActiveScan(this.scanner);
            } else {
                ScannerBLE.startActiveScan(this.scanner);
                this.scanner.time_last_scan = System.currentTimeMillis();
            }
            ScannerBLE.getHandler(this.scanner).postDelayed(this.scanner.startScanRunnable, 1000);
        } else {
            // Nothing is reposted on this branch, so the cycle ends and both flags are left
            // cleared.
            this.scanner.scanActive = false;
            this.scanner.mScanning = false;
        }
    }
}
