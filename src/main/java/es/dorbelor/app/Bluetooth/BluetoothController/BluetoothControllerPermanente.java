/*
 * Controller that keeps classic connections open to every permitted device it finds. Each scan
 * result goes to tryConnect. If the serial is untracked and has an active permission, tryConnect
 * creates a ConnectionClasicoPermanente, puts it in pendingConnections and stops scanning while it
 * connects. onConnected moves the entry to connectedConnections and resumes scanning. Failures and
 * timeouts remove the serial from both maps, and a disconnect removes it too. The two maps are the
 * only record of which devices are handled, and abrirPuerta acts only on entries in
 * connectedConnections.
 */
package es.dorbelor.app.Bluetooth.BluetoothController;

import android.content.Context;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.TiposObjetos.ConnectionEventType;
import es.dorbelor.app.Bluetooth.BluetoothConnection.ConnectionClasicoPermanente;
import es.dorbelor.app.Bluetooth.BluetoothConnection.onDeviceConnectionListener;
import es.dorbelor.app.Bluetooth.BluetoothMode;
import es.dorbelor.app.Bluetooth.BluetoothScanResult;
import es.dorbelor.app.Bluetooth.BluetoothScanner.onBluetoothDeviceFoundListener;
import es.dorbelor.app.Bluetooth.GestorDispositivos;
import es.dorbelor.app.Bluetooth.LockUpDevice;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;
import es.dorbelor.app.EventBusType.ConnectionEventBus;
import es.dorbelor.app.GUI.ConfiguracionRssi.SliderRssiActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BluetoothControllerPermanente extends BluetoothController implements onDeviceConnectionListener, onBluetoothDeviceFoundListener {

    /**
     * Open connections keyed by serial number. The maps are plain HashMaps, and only tryConnect
     * holds a lock while reading and filling them.
     */
    HashMap<String, ConnectionClasicoPermanente> connectedConnections = new HashMap<>();
    /**
     * Connections in progress, keyed by serial number; an entry moves to connectedConnections in
     * onConnected or is dropped on failure, timeout or disconnect.
     */
    HashMap<String, ConnectionClasicoPermanente> pendingConnections = new HashMap<>();
    private static final String logTag = BluetoothControllerPermanente.class.getSimpleName();

    public BluetoothControllerPermanente(BluetoothMode mode, onBluetoothControllerListener listener, Context context) {
        super(mode, listener, context);
    }

    @Override
    public void abrirPuerta(LockUpDevice dispositivo) {
        // A device that is not connected is only logged; this method never starts a connection.
        if (connectedConnections.containsKey(dispositivo.getSerialNumber())) {
            UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "abriendo dispositivo conectado: " + dispositivo.getSerialNumber());
            ConnectionClasicoPermanente connection = connectedConnections.get(dispositivo.getSerialNumber());
            if (connection != null) {
                connection.abrirPuerta();
            } else {
                UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "dispositivo conectado siendo nulo, ALGO FALLA: " + dispositivo.getSerialNumber());
                // The null entry is removed so a later scan result can reconnect, because
                // tryConnect skips any serial present in either map.
                connectedConnections.remove(dispositivo.getSerialNumber());
            }
        } else {
            UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "Ese dispositivo no esta coenctado: " + dispositivo.getSerialNumber());
        }
    }

    @Override
    public void comenzarEscaneo() {
        restartScan();
    }

    @Override
    public void pararEscaneo() {
        mScanner.stopScan();
    }

    @Override
    public void closeController() {
        super.closeController();
        mScanner.closeScan();
        mScanner = null;
        disconnectAll();
    }

    /**
     * Desconecta todos los dispositivos conectandose y conectados y vacia ambas listas.
     */
    private void disconnectAll() {
        // The keys are copied before iterating so the loop stays valid if a map changes during
        // desconectar; containsKey skips serials already removed.
        String collection[] = pendingConnections.keySet().toArray(
                new String[pendingConnections.size()]);
        for (String serialNumber : collection) {
            if (pendingConnections.containsKey(serialNumber)) {
                pendingConnections.get(serialNumber).desconectar();
            }
        }
        collection = connectedConnections.keySet().toArray(
                new String[connectedConnections.size()]);
        for (String serialNumber : collection) {
            if (connectedConnections.containsKey(serialNumber)) {
                connectedConnections.get(serialNumber).desconectar();
            }
        }
        // Both maps are emptied regardless of what the disconnect calls did.
        pendingConnections.clear();
        connectedConnections.clear();
    }


    public void onBluetoothOn() {
        comenzarEscaneo();
    }

    public void onBluetoothOff() {
        pararEscaneo();
        disconnectAll();
    }

    @Override
    public void desconectarDispositivo(String serialNumber) {
        UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "Desconectando dispositivo: " + serialNumber);
        ConnectionClasicoPermanente connectionClasico = null;
        // If a serial is in both maps, the connected entry wins because it is checked second.
        if (pendingConnections.containsKey(serialNumber)) {
            connectionClasico = pendingConnections.get(serialNumber);
        }
        if (connectedConnections.containsKey(serialNumber)) {
            connectionClasico = connectedConnections.get(serialNumber);
        }
        if (connectionClasico != null) {
            connectionClasico.desconectar();
        } else {
            UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "intentando descoenctar un dispositivo que no esta conectado");
            // Removing here clears keys whose value is null, so they no longer block tryConnect.
            connectedConnections.remove(serialNumber);
            pendingConnections.remove(serialNumber);
        }
    }

    private void tryConnect(LockUpDevice result) {
        // The lock is the class object, which all instances share; other methods that change the
        // maps do not take it.
        synchronized (BluetoothControllerPermanente.class) {
            if (!(connectedConnections.containsKey(result.getSerialNumber()) || 
                    pendingConnections.containsKey(result.getSerialNumber()))) {
                                        
                if (isBluetoothEnabled() && checkPermissionAndConnect(result)) {
                    UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "Conectando con el dispositivo: " + result.getDevice().getName());
                } else {
                    UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "No se conecta al dispositivo por que no tiene permiso, o el bluetooth esta apagado");
                }
            } else {
                UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "El dipositivo ya esta conectado o conectandose");
                // A pending device is only logged, but an already connected one is reported near
                // again on each scan result.
                if (connectedConnections.containsKey(result.getSerialNumber())) {
                    mListener.onDeviceNear(result);
                }
            }
        }
    }

    private boolean checkPermissionAndConnect(BluetoothScanResult result) {
        String serialNumber = GestorDispositivos.getSerialNumber(result.getDevice());
        boolean tieneAlgunPermiso = false;
        // Any single active permission is enough: [inactive, active, inactive] gives true, and an
        // empty list gives false, so nothing connects.
        List<Permission> permisos = Permission.getAllBySerialNumber(serialNumber);
        Iterator<Permission> iterator = permisos.iterator();
        while (iterator.hasNext()) {
            Permission permiso = iterator.next();
            tieneAlgunPermiso = permiso.isActivo() || tieneAlgunPermiso;
        }
        if (tieneAlgunPermiso) {
            // Serial "11111" connects only while the RSSI slider screen is active, but the method
            // still returns true, so tryConnect logs a connection even when none was started.
            if (!(serialNumber.equals("11111") && !SliderRssiActivity.isActive)) {
                ConnectionClasicoPermanente connectionClasico = new ConnectionClasicoPermanente(BluetoothControllerPermanente.this,
                        mContext, Capa_rssi_NFC);
                // The entry is stored before conectar so onConnected can find and move it if it
                // fires.
                pendingConnections.put(serialNumber, connectionClasico);
                UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "añadido a conectandose: " + serialNumber);
                // Scanning stops while connecting; onConnected or a failed connect restarts it.
                mScanner.stopScan();
                connectionClasico.conectar(new LockUpDevice(result, serialNumber));
                EventBus.getDefault().post(new ConnectionEventBus(serialNumber,
                        ConnectionEventType.CONNECTING, false));
            }
        }
        return tieneAlgunPermiso;
    }

    private void restartScan() {
        // Starts a scan only when a scanner exists and is idle, so repeated calls are harmless.
        if (mScanner != null && !mScanner.isScanning()) {
            if (!mScanner.startScan()) {
                UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "No se puede empezar escaneo por que el bluetooth no esta activo");
            }
        }
    }

    /**
     * Clears the serial from both maps and resumes scanning, so a later scan result can retry the
     * connection.
     */
    private void removeConnecting(String serialNumber) {
        UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "quitando a conectandose: " + serialNumber);
        pendingConnections.remove(serialNumber);
        connectedConnections.remove(serialNumber);
        restartScan();

        // CONNECTION_FAILED is posted even when the serial was already in connectedConnections.
        EventBus.getDefault().post(
                new ConnectionEventBus(serialNumber, ConnectionEventType.CONNECTION_FAILED));
    }

    @Override
    public void onDeviceFound(LockUpDevice dispositivo) {
        mListener.onDeviceScanned(dispositivo);
        tryConnect(dispositivo);
    }

    @Override
    public void onFalloAlConectar(LockUpDevice dispositivo) {
        UtilidadesBluetooth.logErrorControllerBluetooth(logTag, "onFalloAlConectar");

        removeConnecting(dispositivo.getSerialNumber());
    }

    @Override
    public void onTimeOut(LockUpDevice dispositivo) {
        UtilidadesBluetooth.logErrorControllerBluetooth(logTag, "onTimeOut");
        removeConnecting(dispositivo.getSerialNumber());
    }

    @Override
    public void onConnected(LockUpDevice dispositivo) {
        UtilidadesBluetooth.logErrorControllerBluetooth(logTag, "onConnected");
        // A repeated onConnected for an already connected serial skips the move but still restarts
        // scanning and reports the device near.
        if (!connectedConnections.containsKey(dispositivo.getSerialNumber())) {
            UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "quitando a conectandose: " + dispositivo.getSerialNumber());
            ConnectionClasicoPermanente connection = pendingConnections.remove(dispositivo.getSerialNumber());
            if (connection != null) {
                connectedConnections.put(dispositivo.getSerialNumber(), connection);
                EventBus.getDefault().post(
                        new ConnectionEventBus(dispositivo.getSerialNumber(), ConnectionEventType.CONNECTED));
            } else {
                UtilidadesBluetooth.logErrorControllerBluetooth(logTag, "intentando meter en conectados un dispositivo nulo");
            }

        }

        restartScan();
        mListener.onDeviceNear(dispositivo);
    }

    @Override
    public void onDisonnected(LockUpDevice dispositivo) {
        UtilidadesBluetooth.logErrorControllerBluetooth(logTag, "onDisonnected");
        UtilidadesBluetooth.logDebugControllerBluetooth(logTag, "quitando a conectandose: " + dispositivo.getSerialNumber());
        // CONNECTION_FAILED is posted only for a device that was still pending; a connected device
        // is removed without that event, but the listener gets onDeviceOut in both cases.
        ConnectionClasicoPermanente connection = pendingConnections.remove(dispositivo.getSerialNumber());
        if (connection != null) {
            EventBus.getDefault().post(
                    new ConnectionEventBus(dispositivo.getSerialNumber(), ConnectionEventType.CONNECTION_FAILED));
        }
        connectedConnections.remove(dispositivo.getSerialNumber());
        mListener.onDeviceOut(dispositivo);
    }

    @Override
    public void onPuertaAbierta(LockUpDevice dispositivo) {
        UtilidadesBluetooth.logErrorControllerBluetooth(logTag, "onPuertaAbierta");
        mListener.onPuertaAbierta(dispositivo);
    }

    public void setRssiNfc(int rssiNfc) {
        super.setRssiNfc(rssiNfc);
        try {
            // Only connected connections receive the new value; pending ones keep the value given
            // at creation. Any exception is printed and swallowed, leaving any remaining entries
            // unchanged.
            for (Map.Entry<String, ConnectionClasicoPermanente> entry : connectedConnections.entrySet()) {
                entry.getValue().setRSSI(rssiNfc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
