/*
 * Abstract base for the Bluetooth controllers, which scan for lock devices, track proximity and
 * open doors. The constructor picks a scanner by mode, reads the stored RSSI threshold from
 * preferences, creates a main-looper Handler and registers a receiver for adapter state changes.
 * Subclasses implement scanning, connecting and door opening, and they receive scanner and
 * connection callbacks through the two listener interfaces. Each controller must be paired with a
 * call to closeController, which unregisters the receiver registered here.
 */
package es.dorbelor.app.Bluetooth.BluetoothController;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import es.dorbelor.app.Bluetooth.BluetoothConnection.BluetoothConnectionManager;
import es.dorbelor.app.Bluetooth.BluetoothConnection.onDeviceConnectionListener;
import es.dorbelor.app.Bluetooth.BluetoothMode;
import es.dorbelor.app.Bluetooth.BluetoothScanner.BluetoothDevicesScanner;
import es.dorbelor.app.Bluetooth.BluetoothScanner.ScannerBLE;
import es.dorbelor.app.Bluetooth.BluetoothScanner.ScannerClasico;
import es.dorbelor.app.Bluetooth.BluetoothScanner.onBluetoothDeviceFoundListener;
import es.dorbelor.app.Bluetooth.LockUpDevice;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import unnamed.BluetoothStateReceiver;

public abstract class BluetoothController implements onDeviceConnectionListener, onBluetoothDeviceFoundListener {
    public BluetoothConnectionManager mBluetoothConnectionManager;

    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothDevicesScanner mScanner;
    public Context mContext;
    BluetoothMode mode;
    /**
     * Time in milliseconds of the last very-close notification; subclasses compare it with
     * TIEMPO_ENTRE_NFC to throttle those notifications.
     */
    public long timer_nfc = 0;
    public int Capa_rssi_NFC;
    public final int TIEMPO_ENTRE_NFC = 1000;
    /**
     * Upper RSSI bound in dBm for a very-close reading; a reading must lie strictly between
     * Capa_rssi_NFC and this value.
     */
    public final int max_rssi_NFC = -15;
    public onBluetoothControllerListener mListener;
    Handler mHandler;


    protected BluetoothController(BluetoothMode mode, onBluetoothControllerListener listener, Context context) {
        this.mListener = listener;
        this.mContext = context;
        this.mode = mode;
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // initScanner reads mode and mContext, so both must be assigned first; with mode still
        // null the switch would throw a NullPointerException.
        this.initScanner();
        Capa_rssi_NFC = GestorSharedPreferences.get(context).getRssiNfc();
        mHandler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // stateReceiver is built by its field initializer before this body runs, so it is non-null
        // here.
        context.registerReceiver(stateReceiver, filter);
    }

    public void closeController() {
        mContext.unregisterReceiver(stateReceiver);
    }

    public abstract void comenzarEscaneo();

    public abstract void pararEscaneo();

    public abstract void desconectarDispositivo(String serialNumber);
    public abstract void abrirPuerta(LockUpDevice dispositivo);

    public boolean isScanning() {
        return mScanner != null && mScanner.isScanning();
    }

    public boolean isBluetoothEnabled() {
        // True only when an adapter exists, reports enabled, and is not in STATE_TURNING_OFF.
        return !(mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) && mBluetoothAdapter.getState() != BluetoothAdapter.STATE_TURNING_OFF;
    }

    public long getTiempoSinEscanear() {
        if (mScanner != null) {
            return mScanner.getTiempoSinEscanear();
        } else {
            // Zero is returned when there is no scanner, for example after a subclass's
            // closeController has set mScanner to null.
            return 0;
        }
    }

    public void setRssiNfc(int rssiNfc) {
        this.Capa_rssi_NFC = rssiNfc;
    }

    public abstract void onBluetoothOn();

    public abstract void onBluetoothOff();

    /**
     * The three MODE_BLE_* modes scan with BLE and MODE_CLASICO_SPP scans classically; any other
     * mode uses BLE only if the device reports FEATURE_BLUETOOTH_LE.
     */
    private void initScanner() {
        switch (mode) {
            case MODE_BLE_SPP:
            case MODE_BLE_TRICK:
            case MODE_BLE_BLE:
                mScanner = new ScannerBLE(this, mContext, mBluetoothAdapter);
                break;
            case MODE_CLASICO_SPP:
                mScanner = new ScannerClasico(this, mContext, mBluetoothAdapter);
                break;
            default:
                if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    mScanner = new ScannerBLE(this, mContext, mBluetoothAdapter);
                } else {
                    mScanner = new ScannerClasico(this, mContext, mBluetoothAdapter);
                }
                break;
        }
    }

    /**
     * Boradcast raise up when bluetooth state changed.
     * <p/>
     * {@code BluetoothAdapter.EXTRA_STATE} The state can be one of
     * {@link BluetoothAdapter#STATE_TURNING_ON},
     * {@link BluetoothAdapter#STATE_ON},
     * {@link BluetoothAdapter#STATE_TURNING_OFF},
     * {@link BluetoothAdapter#STATE_OFF},
     */
    private final BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);
}
