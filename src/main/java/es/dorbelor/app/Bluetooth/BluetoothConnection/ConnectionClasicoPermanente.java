/*
 * Keeps a classic connection open and, once it connects, schedules a ConnectionRssiChecker on the
 * main thread one second later. desconectar cancels that pending check before the inherited
 * teardown runs.
 */
package es.dorbelor.app.Bluetooth.BluetoothConnection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import es.dorbelor.app.Bluetooth.UtilidadesBluetooth;

import unnamed.ConnectionRssiChecker;

public class ConnectionClasicoPermanente extends ConnectionClasico {
    private final int period = 1000;
    public Runnable rssiChecker = new ConnectionRssiChecker(this);

    public Handler handler2;

    public ConnectionClasicoPermanente(onDeviceConnectionListener listener, Context context, int rssi) {
        super(listener, context);
        setRSSI(rssi);
        this.handler2 = new Handler(Looper.getMainLooper());
    }

    public void connected(BluetoothSocket socket, BluetoothDevice device) {
        super.connected(socket, device);
        // Posted after super.connected returns, so the first check runs only once the state is
        // CONECTADO.
        this.handler2.postDelayed(this.rssiChecker, period);
    }

    public void desconectar() {
        UtilidadesBluetooth.logErrorConnectionBluetooth(TAG, "Desconectando conecxion SPP permanente: " + this.mDevice.getSerialNumber());
        // Removing the callbacks before super.desconectar keeps a queued check from running on a
        // torn-down link. The log line reads mDevice, so conectar must have run first.
        this.handler2.removeCallbacks(this.rssiChecker);
        this.rssiChecker = null;
        super.desconectar();
    }
}
