/*
 * Runs a classic Bluetooth socket connection to a lock device through a connect thread and a
 * connected thread. conectar registers a pairing-request receiver and calls connect, which starts
 * a ConnectThread and sets CONECTANDO. connected then swaps in a ConnectedThread, sets CONECTADO
 * and tells the listener. Failures go through onConnectionFailed, which restarts the ConnectThread
 * until the attempt counter reaches 5 or the adapter is off. Commands go out through write on the
 * ConnectedThread, stopConnection cancels both threads and unregisters the receiver, and static
 * accessors let helper classes reach private members.
 */
package es.dorbelor.app.Bluetooth.BluetoothConnection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import es.dorbelor.app.Bluetooth.LockUpDevice;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import java.util.UUID;

import unnamed.ConnectedThread;
import unnamed.ConnectThread;
import unnamed.PairingReceiver;

public class ConnectionClasico extends BluetoothConnectionManager {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The default adapter is fetched once, and isEnabled is checked before every connect and every
     * retry.
     */
    private final BluetoothAdapter adapter;
    Handler handler;
    /**
     * Starts at -35; its absolute value becomes the second byte sent by envioComprobarRSSI.
     */
    private int rssi;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    /**
     * Counts retries. onConnectionFailed compares it with 5 and resets it to 0 when it gives up.
     */
    private int connectAttempts;
    /**
     * Counts write calls refused because the state was not CONECTADO; this class never resets it.
     */
    public int fallos;
    private final BroadcastReceiver pairingReceiver;
    public final boolean debug_tostadas = false;

    /**
     * A post-increment returns the value from before the addition: with 2 attempts it returns 2
     * and leaves 3.
     */
    public static int incrementConnectAttempts(ConnectionClasico connection) {
        return connection.connectAttempts++;
    }

    public static int setConnectAttempts(ConnectionClasico connection, int attempts) {
        connection.connectAttempts = attempts;
        return attempts;
    }

    public static ConnectThread setConnectThread(ConnectionClasico connection, ConnectThread thread) {
        connection.connectThread = thread;
        return thread;
    }

    public static void showMessage(ConnectionClasico connection, String message) {
        connection.logMessage(message);
    }

    /**
     * These static entry points reach private members. notifyConnectionLost goes through
     * desconectar, so a subclass override of desconectar also runs.
     */
    public static void notifyConnectionFailed(ConnectionClasico connection) {
        connection.onConnectionFailed();
    }

    public static void notifyConnectionLost(ConnectionClasico connection) {
        connection.disconnect();
    }

    public ConnectionClasico(onDeviceConnectionListener listener, Context context) {
        super(listener, context);
        this.rssi = -35;
        this.fallos = 0;
        this.handler = new Handler(Looper.getMainLooper());
        this.pairingReceiver = new PairingReceiver(this);
        this.connectAttempts = 0;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        setState(EstadoConexion.DESCONECTADO);
    }

    public void conectar(LockUpDevice dispositivo) {
        super.conectar(dispositivo);
        // Serial 11111 sets rssi to 0, so envioComprobarRSSI then sends 0 as its second byte.
        if (dispositivo.getSerialNumber().equals("11111")) {
            this.rssi = 0;
        }
        // The pairing receiver is registered on every conectar call; stopConnection unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        this.mContext.registerReceiver(this.pairingReceiver, filter);
        connect(dispositivo.getDevice());
    }

    public void desconectar() {
        // Stops first, so the threads and the receiver are released before onDisonnected reaches
        // the listener.
        stopConnection();
        this.mListener.onDisonnected(this.mDevice);
    }

    public void closeConnection() {
    }

    public void abrirPuerta() {
        if (getState() == EstadoConexion.CONECTADO) {
            UtilidadesBluetooth.logDebugConnectionBluetooth(TAG, "Abriendo puerta: " + this.mDevice.getDevice().getName());
            // A failed write returns without any listener call.
            if (write(new byte[]{UtilidadesBluetooth.COMANDO_APERTURA})) {
                this.mListener.onPuertaAbierta(this.mDevice);
                return;
            }
            return;
        }
        UtilidadesBluetooth.logDebugConnectionBluetooth(TAG, "No se puede abrir la puerta por que no esta conectado");
        // When not connected it tears the link down, so the listener gets onDisonnected rather
        // than a failure callback.
        desconectar();
    }

    public boolean envioComprobarRSSI() {
        if (getState() == EstadoConexion.CONECTADO) {
            UtilidadesBluetooth.logDebugConnectionBluetooth(TAG, "Enviando comprobante RSSI: " + this.mDevice.getDevice().getName());
            // Sends two bytes: the command, then the absolute value of rssi cast to byte. rssi -35
            // sends 35, while -200 gives 200, which wraps to -56 in the cast.
            return write(new byte[]{UtilidadesBluetooth.COMANDO_RSSI, (byte) Math.abs(this.rssi)});
        }
        UtilidadesBluetooth.logDebugConnectionBluetooth(TAG, "No se puede abrir la puerta por que no esta conectado");
        desconectar();
        return false;
    }

    public synchronized void stopConnection() {
        UtilidadesBluetooth.logDebugConnectionBluetooth(TAG, "stop");
        // The threads are cancelled first, so none is left running once the state reads
        // DESCONECTADO.
        cancelThreads();
        setState(EstadoConexion.DESCONECTADO);
        try {
            this.mContext.unregisterReceiver(this.pairingReceiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered by an earlier stop.
        }
        logMessage("desconectado!!!");
    }

    private synchronized void cancelThreads() {
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
    }

    public synchronized void connect(BluetoothDevice serverDevice) {
        UtilidadesBluetooth.logDebugConnectionBluetooth(TAG, "connect to: " + serverDevice);
        // A pending ConnectThread is cancelled only when the state is CONECTANDO and such a thread
        // exists. Any ConnectedThread is dropped in every case, so a new connect replaces an open
        // link.
        if (!(getState() != EstadoConexion.CONECTANDO || this.connectThread == null)) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        // With the adapter off, no thread starts, the state stays as it was, and onFalloAlConectar
        // is sent.
        if (this.adapter.isEnabled()) {
            this.connectThread = new ConnectThread(this, serverDevice);
            this.connectThread.start();
            setState(EstadoConexion.CONECTANDO);
            return;
        }
        this.mListener.onFalloAlConectar(this.mDevice);
    }

    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        UtilidadesBluetooth.logDebugConnectionBluetooth(TAG, "connected");
        // Also cancels the ConnectThread that produced the socket, then starts the ConnectedThread
        // before the state and the listener report the connection.
        cancelThreads();
        this.connectedThread = new ConnectedThread(this, socket);
        this.connectedThread.start();
        setState(EstadoConexion.CONECTADO);
        this.mListener.onConnected(this.mDevice);
    }

    public boolean write(byte[] out) {
        ConnectedThread r;
        // The state check and the thread read share the lock, but the write itself runs outside
        // it, so a slow write does not block the synchronized methods.
        synchronized (this) {
            if (getState() != EstadoConexion.CONECTADO) {
                UtilidadesBluetooth.logErrorConnectionBluetooth(TAG, "intentando enviar datos a un dispositivo no conectado");
                this.fallos++;
                return false;
            }
            r = this.connectedThread;
        }
        return r.write(out);
    }

    private void onConnectionFailed() {
        UtilidadesBluetooth.logErrorConnectionBluetooth(TAG, "Connection Failed");
        // Gives up when the counter reaches 5 or the adapter is off. The counter is raised through
        // incrementConnectAttempts, not here.
        if (this.connectAttempts >= 5 || !this.adapter.isEnabled()) {
            this.connectAttempts = 0;
            stopConnection();
            this.mListener.onFalloAlConectar(this.mDevice);
            return;
        }
        UtilidadesBluetooth.logErrorConnectionBluetooth(TAG, "Volviendo a intentar: " + this.connectAttempts);
        // A retry reuses mDevice, so conectar must have set it.
        this.connectThread = new ConnectThread(this, this.mDevice.getDevice());
        this.connectThread.start();
        setState(EstadoConexion.CONECTANDO);
    }

    private void disconnect() {
        desconectar();
    }

    public void setRSSI(int rssi) {
        this.rssi = rssi;
    }

    // Debug messages are not shown.
    private void logMessage(final String Message) {
    }
}
