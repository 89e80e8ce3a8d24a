package lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import es.dorbelor.app.Bluetooth.SampleGattAttributes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for a LockUp door lock (the hardware), played through Robolectric's Bluetooth shadows
 * for tests and runs. It holds no app logic: it is a remote device named "LockUp" + serial that
 * advertises over BLE (an iBeacon-style record with the LockUp UUID whose byte 26 carries the
 * battery level) or answers classic discovery (ACTION_FOUND), offers the lock's GATT service with
 * its write characteristic (SampleGattAttributes; the CC2540 pair for a CC2540 lock), accepts the
 * RFCOMM connection (through LockSocketShadow, which a test names in @Config(shadows=...)) and
 * records every byte the app writes to it (0xE2 = open).
 */
public class Lock {

    public static final String NAME_PREFIX = "LockUp";
    public static final int BATTERY_BYTE = 26;
    public static final long ADVERTISING_INTERVAL_MS = 500;

    private static final Map<String, Lock> LOCKS = new HashMap<String, Lock>();

    private final BluetoothDevice device;
    private final String serial;
    private final boolean cc2540;
    private int battery = 80;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private boolean advertising;
    private int rssi;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LockSocketShadow socket;

    public Lock(String address, String serial) {
        this(address, serial, false);
    }

    /** A lock at a Bluetooth address (upper-case hex); a CC2540 lock offers the CC2540 service pair. */
    public Lock(String address, String serial, boolean cc2540) {
        this.serial = serial;
        this.cc2540 = cc2540;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(NAME_PREFIX + serial);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                acceptGatt(gatt);
            }
        });
        synchronized (LOCKS) {
            LOCKS.put(address, this);
        }
    }

    static Lock at(String address) {
        synchronized (LOCKS) {
            return LOCKS.get(address);
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getSerial() {
        return serial;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /** Every byte the app has written to this lock, over GATT or RFCOMM, in order. */
    public byte[] written() {
        synchronized (written) {
            return written.toByteArray();
        }
    }

    void record(byte[] bytes, int off, int len) {
        synchronized (written) {
            written.write(bytes, off, len);
        }
    }

    /** The advertisement: flags, then manufacturer data (0215, UUID, major, minor, tx, data). */
    public byte[] scanRecord() {
        byte[] record = new byte[31];
        int i = 0;
        record[i++] = 0x02; record[i++] = 0x01; record[i++] = 0x06;
        record[i++] = 0x1B; record[i++] = (byte) 0xFF; record[i++] = 0x4C; record[i++] = 0x00;
        record[i++] = 0x02; record[i++] = 0x15;
        UUID uuid = UUID.fromString(SampleGattAttributes.LOCKUP_SERVICE);
        for (int b = 7; b >= 0; b--) record[i++] = (byte) (uuid.getMostSignificantBits() >> (8 * b));
        for (int b = 7; b >= 0; b--) record[i++] = (byte) (uuid.getLeastSignificantBits() >> (8 * b));
        record[i++] = 0x00; record[i++] = 0x00; // major (its low byte is the battery level, below)
        record[i++] = 0x00; record[i++] = 0x01; // minor
        record[i++] = (byte) -59;               // tx power
        record[i] = 0x00;                       // data
        record[BATTERY_BYTE] = (byte) battery;
        return record;
    }

    /**
     * Starts advertising over BLE with the given signal, once every ADVERTISING_INTERVAL_MS on
     * the main looper until stopAdvertising: each advertisement reaches the BLE scans running at
     * that moment. Called again, it changes the signal.
     */
    public void advertise(int rssi) {
        this.rssi = rssi;
        if (!advertising) {
            advertising = true;
            handler.post(advertisement);
        }
    }

    public void stopAdvertising() {
        advertising = false;
        handler.removeCallbacks(advertisement);
    }

    /**
     * Every registered scan callback gets each advertisement, whatever ScanFilter or ScanSettings
     * its scan was started with, while Android's scanner passes on only the results that match a
     * scan's filters.
     */
    private final Runnable advertisement = new Runnable() {
        @Override
        public void run() {
            BluetoothLeScanner leScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (leScanner != null) {
                ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(scanRecord()), rssi, SystemClock.elapsedRealtimeNanos());
                for (ScanCallback callback : shadowOf(leScanner).getScanCallbacks()) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
            handler.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    /** Answers a classic discovery: the ACTION_FOUND broadcast with the device and its signal. */
    public void discovered(Context context, int rssi) {
        // The broadcast goes out whenever a test calls this, even if the app never started
        // discovery, while Android sends ACTION_FOUND only while a discovery runs.
        Intent intent = new Intent(BluetoothDevice.ACTION_FOUND);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_NAME, device.getName());
        intent.putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi);
        context.sendBroadcast(intent);
    }

    /**
     * A GATT client connects: the lock offers its service, records what is written to it and
     * reports the connection on the main looper, as the stack would a moment later.
     */
    private void acceptGatt(final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(cc2540 ? SampleGattAttributes.LOCKUP_SERVICE_CC2540 : SampleGattAttributes.LOCKUP_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(
                UUID.fromString(cc2540 ? SampleGattAttributes.LOCKUP_TX_datos_CC2540 : SampleGattAttributes.LOCKUP_TX_datos),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowGatt.addDiscoverableService(service);
        shadowGatt.setGattCallback(new RecordingCallback(shadowGatt.getGattCallback()));
        // Every GATT connection to a Lock succeeds here, while on Android one can fail or time out
        // and report a failure status instead.
        handler.post(new Runnable() {
            @Override
            public void run() {
                shadowGatt.notifyConnection(device.getAddress());
            }
        });
    }

    void accepted(LockSocketShadow socket) {
        this.socket = socket;
    }

    /** The stream the app's RFCOMM socket writes into: it lands in written(). */
    PipedOutputStream socketSink() {
        return new PipedOutputStream() {
            @Override
            public void write(int b) {
                record(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                record(b, off, len);
            }
        };
    }

    /**
     * The RFCOMM link the app opened breaks (the lock goes out of range): the app's read on the
     * socket fails.
     */
    public void dropLink() throws InterruptedException {
        // The app first reads this one zero byte, and its next read fails because the writing
        // thread has ended, which PipedInputStream treats as a broken pipe; on Android a dropped
        // RFCOMM link fails the read without delivering a byte.
        final PipedOutputStream feeder = socket.getInputStreamFeeder();
        Thread lastByte = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    feeder.write(0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        lastByte.start();
        lastByte.join();
    }

    /** Passes GATT events on to the app's callback and records each write. */
    private class RecordingCallback extends BluetoothGattCallback {
        final BluetoothGattCallback app;

        RecordingCallback(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            record(value, 0, value.length);
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, android.bluetooth.BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }
    }
}
