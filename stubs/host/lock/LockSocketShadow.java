package lock;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * STAND-IN part of the lock (see Lock): Robolectric's socket shadow with the lock's end of the
 * RFCOMM link. connect() reaches a Lock at the remote address or fails as out of range; once
 * connected, what the app writes is recorded by that lock. Name it in @Config(shadows = ...).
 */
@Implements(BluetoothSocket.class)
public class LockSocketShadow extends ShadowBluetoothSocket {

    @RealObject
    private BluetoothSocket socket;

    @Override
    @Implementation
    protected void connect() throws IOException {
        // Fails at once unless a Lock exists at this address, while Android's connect blocks as it
        // tries the link.
        Lock lock = Lock.at(socket.getRemoteDevice().getAddress());
        if (lock == null) {
            throw new IOException("no lock answers at " + socket.getRemoteDevice().getAddress());
        }
        super.connect();
        setOutputStream(lock.socketSink());
        lock.accepted(this);
    }
}
