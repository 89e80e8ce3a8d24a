/*
 * Base for a connection to one lock device: it holds the device, the listener that receives
 * outcome callbacks and the context, and tracks an EstadoConexion state that starts as
 * DESCONECTADO. Subclasses call conectar here first, so mDevice is set before their own connect
 * steps run, and they report results through mListener.
 */
package es.dorbelor.app.Bluetooth.BluetoothConnection;

import android.content.Context;

import es.dorbelor.app.Bluetooth.LockUpDevice;
import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

public abstract class BluetoothConnectionManager {
    public static final String TAG = "BluetoothReadService";
    public LockUpDevice mDevice;
    public onDeviceConnectionListener mListener;
    public Context mContext;
    public int TIME_OUT_MS = 5000;
    private EstadoConexion connectionState;

    protected BluetoothConnectionManager(onDeviceConnectionListener listener, Context context) {
        this.connectionState = EstadoConexion.DESCONECTADO;
        this.mListener = listener;
        this.mContext = context;
    }

    public void conectar(LockUpDevice dispositivo) {
        this.mDevice = dispositivo;
    }

    public abstract void desconectar();

    public abstract void closeConnection();

    public abstract void abrirPuerta();

    /**
     * Logs the old and new state before storing it. It is synchronized with getState so that
     * threads calling either one see a single consistent value.
     */
    public synchronized void setState(EstadoConexion state) {
        UtilidadesBluetooth.logDebugConnectionBluetooth(TAG, "setState() " + this.connectionState + " -> " + state);
        this.connectionState = state;
    }

    public synchronized EstadoConexion getState() {
        return this.connectionState;
    }

    public boolean isConectado() {
        return this.connectionState == EstadoConexion.CONECTADO;
    }

    public boolean isConectando() {
        return this.connectionState == EstadoConexion.CONECTANDO;
    }

    public boolean isDesconectado() {
        return this.connectionState == EstadoConexion.DESCONECTADO;
    }

    /**
     * CERRADA is set only by ConnectionBLE.closeConnection, and none of isConectado, isConectando
     * or isDesconectado matches it.
     */
    public enum EstadoConexion {
        DESCONECTADO,
        CONECTANDO,
        CONECTADO,
        CERRADA
    }
}
