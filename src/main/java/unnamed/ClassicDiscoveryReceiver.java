/*
 * Handles classic discovery broadcasts for a ScannerClasico. Each ACTION_FOUND intent becomes a
 * BluetoothScanResult with the intent's RSSI and no scan record, and is handed to the scanner.
 * When discovery finishes while the scanner's mScanning flag is still set, discovery is started
 * again and time_last_scan is refreshed. Discovery therefore keeps cycling until mScanning is
 * cleared.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.dorbelor.app.Bluetooth.BluetoothScanResult;
import es.dorbelor.app.Bluetooth.BluetoothScanner.ScannerClasico;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

public class ClassicDiscoveryReceiver extends BroadcastReceiver {

    final ScannerClasico scanner;

    public ClassicDiscoveryReceiver(ScannerClasico scanner) {
        super();
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // When discovery finds a device
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Get the BluetoothDevice object from the Intent
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // When the RSSI extra is absent, getShortExtra returns Short.MIN_VALUE (-32768), and
            // consumers receive that value in place of a reading.
            UtilidadesBluetooth.logDebugScanBluetooth("BluetoothClasicoScanner", "Descubierto --> "
                    + "Nombre: " + device.getName() + " RSSI: "
                    + intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
            // Classic discovery supplies no advertisement record, so null is passed as the scan
            // record.
            scanner.onNewBluetoothDeviceScanned(new BluetoothScanResult(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE), null));
        }
        // When discovery is finished, restart it while still scanning
        if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            UtilidadesBluetooth.logErrorScanBluetooth("descovry", "end discovery " + scanner.mScanning);
            // The restart happens only while mScanning is set; once it is cleared, the next
            // finished broadcast lets discovery stop for good.
            if (scanner.mScanning) {
                scanner.mBluetoothAdapter.startDiscovery();
                UtilidadesBluetooth.logErrorScanBluetooth("BluetoothClasicoScanner", "start discovery");
                scanner.time_last_scan = System.currentTimeMillis();
            }
        }

    }
}
