/*
 * Controller that connects only on demand. Scanning runs until abrirPuerta stops it, builds one
 * connection manager chosen by mode and connects. onConnected starts DoorOpenerTask on a new
 * thread. onPuertaAbierta schedules DisconnectTask 500 ms later. onDisonnected drops the manager
 * and resumes scanning, so a null mBluetoothConnectionManager means idle. Scan results go to the
 * listener, and a very-close notification is throttled. Each connection step is posted to EventBus
 * as a ConnectionEventBus.
 */
package es.dorbelor.app.Bluetooth.BluetoothController;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.TiposObjetos.ConnectionEventType;
import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionBLE;
import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionClasico;
import es.dorbelor.app.Bluetooth.BluetoothMode;
import es.dorbelor.app.Bluetooth.LockUpDevice;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;
import es.dorbelor.app.EventBusType.ConnectionEventBus;
import es.dorbelor.app.GUI.ConfiguracionRssi.SliderRssiActivity;

import unnamed.DisconnectTask;
import unnamed.DoorOpenerTask;

/**
 * Esta clase maneja el controlador bluetooth ella sola. Conectandose, y desconectandose desde donde le digan
 */
public class BluetoothControllerMomentaneo extends BluetoothController {

    private final int puertaDelayMs = 500;
    private final int connectionTimeoutMs = 5000;
    /**
     * Set when a connection starts; abrirPuerta compares it with connectionTimeoutMs to abandon a
     * connection attempt that has gone on too long.
     */
    private long connectStartTime = 0;
    private static final String logTag = BluetoothControllerPermanente.class.getSimpleName();

    public BluetoothControllerMomentaneo(BluetoothMode mode, onBluetoothControllerListener listener, Context context) {
        super(mode, listener, context);
    }

    public void comenzarEscaneo() {
        // No scanner after closeController: a door let go while the service stops scans no more.
        if (mScanner != null && !mScanner.startScan()) {
            UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "No se puede empezar escaneo por que el bluetooth no esta activo");
        }
    }

    public void pararEscaneo() {
        if (mScanner.isScanning()) {
            mScanner.stopScan();
        }
    }

    public void closeController() {
        super.closeController();
        // The scanner is closed and set to null after the superclass unregisters the state
        // receiver; the null check in comenzarEscaneo relies on this.
        mScanner.closeScan();
        mScanner = null;
        if (mBluetoothConnectionManager != null) {
            mBluetoothConnectionManager.desconectar();
        }
    }

    public void onBluetoothOn() {
        comenzarEscaneo();
    }

    public void onBluetoothOff() {
        pararEscaneo();
        if (mBluetoothConnectionManager != null) {
            mBluetoothConnectionManager.desconectar();
        }
    }

    @Override
    public void desconectarDispositivo(String serialNumber) {
        // Do nothing
    }

    @Override
    public void abrirPuerta(LockUpDevice result) {
        // A null manager means no connection is in progress; while one exists, further calls do
        // not start a second connection.
        if (mBluetoothConnectionManager == null) {
            this.pararEscaneo();
            connectStartTime = System.currentTimeMillis();
            UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "conectar");
            // MODE_BLE_TRICK and MODE_BLE_BLE both use ConnectionBLE, with the flag true and false
            // respectively; both SPP modes use ConnectionClasico. Otherwise, a BLE-capable device
            // uses classic from Lollipop onward and BLE below it, and a device without BLE uses
            // classic.
            switch (mode) {
                case MODE_BLE_TRICK:
                    mBluetoothConnectionManager = new ConnectionBLE(this, mContext, true);
                    break;
                case MODE_BLE_BLE:
                    mBluetoothConnectionManager = new ConnectionBLE(this, mContext, false);
                    break;
                case MODE_BLE_SPP:
                    mBluetoothConnectionManager = new ConnectionClasico(this, mContext);
                    break;
                case MODE_CLASICO_SPP:
                    mBluetoothConnectionManager = new ConnectionClasico(this, mContext);
                    break;
                default:
                    if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mBluetoothConnectionManager = new ConnectionClasico(this, mContext);
                        } else {
                            mBluetoothConnectionManager = new ConnectionBLE(this, mContext, false);
                        }
                    } else {
                        mBluetoothConnectionManager = new ConnectionClasico(this, mContext);
                    }
                    break;
            }
            mBluetoothConnectionManager.conectar(result);
            // The last argument of the CONNECTING event is true only in MODE_BLE_BLE.
            EventBus.getDefault().post(new ConnectionEventBus(result.getSerialNumber(),
                    ConnectionEventType.CONNECTING,mode == BluetoothMode.MODE_BLE_BLE));
        } else {
            // Example: a connect started at t=0 is dropped by a call at t=6000 (6000 > 5000) but
            // left alone at t=3000. Only onDisonnected clears the manager, so this just requests
            // the disconnect.
            if (System.currentTimeMillis() - connectStartTime > connectionTimeoutMs) {
                mBluetoothConnectionManager.desconectar();
            }
        }
    }


    @Override
    public void onDeviceFound(LockUpDevice dispositivo) {
        mListener.onDeviceScanned(dispositivo);
        // onDeviceScanned fires for every result; serial "11111" passes this filter only while
        // SliderRssiActivity.isActive, and other serials always pass.
        if (!dispositivo.getSerialNumber().equals("11111") || (dispositivo.getSerialNumber().equals("11111") && SliderRssiActivity.isActive)) {
            mListener.onDeviceNear(dispositivo);
            // With Capa_rssi_NFC at -60, a reading of -40 qualifies, while -70 (too far) and -10
            // (above -15) do not.
            if (dispositivo.getRssi() < max_rssi_NFC && dispositivo.getRssi() > Capa_rssi_NFC) {
                // timer_nfc is shared by all devices, so a notification for one device suppresses
                // any other for the next 1000 ms.
                if (System.currentTimeMillis() - timer_nfc > TIEMPO_ENTRE_NFC) {
                    timer_nfc = System.currentTimeMillis();
                    mListener.onDispositivoMuyCerca(dispositivo);
                }
            }
        }
    }

    @Override
    public void onFalloAlConectar(LockUpDevice dispositivo) {
        UtilidadesBluetooth.logErrorControllerBluetooth(logTag, "Fallo el conectar con device:" + dispositivo.getSerialNumber());
        // CONECTANDO and CONECTADO fall through to closeConnection after desconectar; DESCONECTADO
        // only closes. mBluetoothConnectionManager stays assigned here; only onDisonnected clears
        // it.
        switch (mBluetoothConnectionManager.getState()) {
            case CONECTANDO:
            case CONECTADO:
                mBluetoothConnectionManager.desconectar();
            case DESCONECTADO:
                mBluetoothConnectionManager.closeConnection();
                break;
        }
        comenzarEscaneo();
        EventBus.getDefault().post(
                new ConnectionEventBus(dispositivo.getSerialNumber(), ConnectionEventType.CONNECTION_FAILED));
    }

    @Override
    public void onTimeOut(LockUpDevice dispositivo) {
        UtilidadesBluetooth.logErrorControllerBluetooth(logTag, "Fallo, time out con device:" + dispositivo.getSerialNumber());
        mBluetoothConnectionManager.desconectar();
        EventBus.getDefault().post(
                new ConnectionEventBus(dispositivo.getSerialNumber(), ConnectionEventType.CONNECTION_FAILED));
    }

    @Override
    public void onConnected(LockUpDevice dispositivo) {
        // Door opening runs on its own thread so this callback returns at once.
        new Thread(new DoorOpenerTask(this)).start();
        EventBus.getDefault().post(
                new ConnectionEventBus(dispositivo.getSerialNumber(), ConnectionEventType.CONNECTED));
    }

    @Override
    public void onDisonnected(LockUpDevice dispositivo) {
        // Clearing the manager returns the controller to idle, so the next abrirPuerta builds a
        // fresh connection. CONNECTION_FAILED is posted for every disconnect, including one after
        // a successful opening.
        if (mBluetoothConnectionManager != null) {
            mBluetoothConnectionManager.closeConnection();
            mBluetoothConnectionManager = null;
        }
        comenzarEscaneo();
        EventBus.getDefault().post(
                new ConnectionEventBus(dispositivo.getSerialNumber(), ConnectionEventType.CONNECTION_FAILED));
    }

    @Override
    public void onPuertaAbierta(LockUpDevice dispositivo) {
        // The listener is told about the opening at once, while the disconnect waits puertaDelayMs
        // on the main looper.
        mHandler.postDelayed(new DisconnectTask(this), puertaDelayMs);
        mListener.onPuertaAbierta(dispositivo);
    }
}
