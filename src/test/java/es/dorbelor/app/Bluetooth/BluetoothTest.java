/*
 * Integration tests of ServicioPrincipal's Bluetooth manager against simulated locks from the lock
 * package, whose socket traffic goes through LockSocketShadow, and against BackendServer. Each
 * test registers the shared account, stores a Bluetooth mode, starts the service and takes
 * ServicioPrincipal.getGestorBluetooth(). Locks are then made to advertise or be discovered, and
 * awaitClock moves the looper clock until the home status text, the bytes a lock received, the
 * nearby list or the server's call log shows the expected result. The service controller is kept
 * in a field so tearDown can destroy it, and the server is stopped after every test.
 */
package es.dorbelor.app.Bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static es.dorbelor.app.Account.awaitClock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;
import es.dorbelor.app.Account;
import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.time.Duration;

import lock.Lock;
import lock.LockSocketShadow;

/**
 * The Bluetooth service with stand-in locks (stubs/host/lock) and the backend stand-in. The user
 * of the stand-in's data (+34600111222) holds key 100 for door 00101 ("Room 101", building 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockSocketShadow.class, instrumentedPackages = "es.dorbelor.app.Bluetooth")
public class BluetoothTest {

    /**
     * The single byte a lock must receive when a door is opened, kept as an array for
     * assertArrayEquals.
     */
    private static final byte[] OPEN = {(byte) 0xE2};
    private Application app;
    private BackendServer server;
    /**
     * Null until start runs; a test that destroys the service itself sets it back to null.
     */
    private ServiceController<ServicioPrincipal> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before register, which calls it.
        server = BackendServer.start();
        // The phone: Bluetooth on, automatic time on, sounds that load.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        Settings.System.putInt(app.getContentResolver(), "auto_time", 1);
        // Every sound source gets Robolectric's default media info, so the app's sounds load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Account.register(server, app);
        // Building 1 is made current before any service or screen starts, so the home tab shows
        // that building.
        GestorSharedPreferences.get(app).setCurrentIdBuilding(1);
    }

    @After
    public void tearDown() {
        // Only a service still running is destroyed here.
        if (service != null) {
            service.destroy();
        }
        server.stop();
    }

    @Test
    public void momentaryBleHomeButtonOpensOverGattReportsTheOpeningAndStoresTheBattery() {
        BluetoothManager manager = start("MODE_BLE_BLE");
        Lock lock = new Lock("00:11:22:33:44:01", "00101");
        // Battery 57 is set before the lock advertises and is later read back from the battery
        // manager under serial 00101.
        lock.setBattery(57);
        lock.advertise(-80);
        MainActivity home = home();
        // Once the keyed door is nearby and the keys are synced, the status joins the building
        // name and the door name on two lines.
        assertTrue(awaitClock(() -> "Hotel Mirador:\nRoom 101".equals(status(home))));
        assertEquals(57, manager.getBatteryManager().getUpdateableBatteies().get("00101").getBatteryLevel());

        // With one nearby door, the home button opens it directly: the server must log room access
        // for key 100, and the lock must hold exactly the OPEN byte.
        home.findViewById(R.id.button_building).performClick();
        assertTrue(awaitClock(() -> server.calls().contains("roomAccess/100")));
        assertArrayEquals(OPEN, lock.written());
    }

    @Test
    public void permanentSppConnectsToTheDiscoveredLockWritesOnOpenAndDropsItOnALostLinkOrARevokedKey() throws Exception {
        BluetoothManager manager = start("MODE_CLASICO_SPP");
        MainActivity home = home();
        // A lock gone by the time it is found: the connection fails and discovery goes on.
        BluetoothDevice gone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:0F");
        // Named with the locks' prefix plus the serial, so the app takes it for door 00101.
        shadowOf(gone).setName(Lock.NAME_PREFIX + "00101");
        // The found broadcast is sent by hand, as the system would send it for a discovered
        // device.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, gone));
        // assertFalse means awaitClock ran its full 6 s without the door ever joining the nearby
        // list.
        assertFalse(awaitClock(() -> manager.getDispositivosCercanos().getSerialNumbers().contains("00101")));
        // Discovery must still be on after the failed connection.
        assertTrue(manager.controller.isScanning());
        Lock lock = new Lock("00:11:22:33:44:01", "00101");
        lock.discovered(app, -70);
        assertTrue(awaitClock(() -> "Hotel Mirador:\nRoom 101".equals(status(home))));

        // While connected, the RSSI check (0xE4) goes to the lock every second.
        assertTrue(awaitClock(() -> count(lock, (byte) 0xE4) > 0));
        home.findViewById(R.id.button_building).performClick();
        // The OPEN byte is counted rather than comparing the whole buffer, because other commands
        // keep arriving on the open link.
        assertTrue(awaitClock(() -> count(lock, OPEN[0]) == 1));
        // The widget's tap opens the same way.
        app.sendBroadcast(new Intent("ABRIR_CON_WIDGET"));
        // A count of 2 means the widget broadcast added exactly one more OPEN byte.
        assertTrue(awaitClock(() -> count(lock, OPEN[0]) == 2));

        // After the link drops, the status falls back to unreachable and the door leaves the
        // nearby list.
        lock.dropLink();
        assertTrue(awaitClock(() -> app.getString(R.string.default_door_unreachable).equals(status(home))));
        assertTrue(manager.getDispositivosCercanos().getSerialNumbers().isEmpty());
        // Found again, it is connected again, until a sync revokes its key.
        lock.discovered(app, -70);
        assertTrue(awaitClock(() -> manager.getDispositivosCercanos().getSerialNumbers().contains("00101")));
        // The key is revoked on the server and a full database download follows, so the app learns
        // of the change only through the sync.
        server.revokeKey(100);
        new GestorVersiones(app).descargarBaseDatos();
        assertTrue(awaitClock(() -> manager.getDispositivosCercanos().getSerialNumbers().isEmpty()));
    }

    @Test
    public void anExpiredPassOrAKeyForAnotherDoorOpensNothingEvenVeryNear() {
        // Key 100 is withdrawn, and a PASE whose validity window has already ended is added in its
        // place.
        server.revokeKey(100);
        server.addKey("+34600111222", 10, "PASE", "2020-01-01 00:00:00", "2021-01-01 00:00:00");
        start("MODE_BLE_BLE");
        Lock expired = new Lock("00:11:22:33:44:01", "00101");
        Lock other = new Lock("00:11:22:33:44:09", "00901");
        // Both locks advertise at -40, so range cannot be what holds the opening back.
        expired.advertise(-40);
        other.advertise(-40);
        MainActivity home = home();
        // Both doors are nearby, so what follows depends on the keys, not on signal strength.
        assertTrue(awaitClock(() -> ServicioPrincipal.getGestorBluetooth().getDispositivosCercanos().getSerialNumbers().size() == 2));

        home.findViewById(R.id.button_building).performClick();
        // This wait's result is ignored: it runs its full time unless something is written, and
        // the asserts below check that nothing was.
        awaitClock(() -> expired.written().length > 0 || other.written().length > 0);
        assertEquals(0, expired.written().length);
        assertEquals(0, other.written().length);
        // With no usable key, the home status stays on unreachable.
        assertEquals(app.getString(R.string.default_door_unreachable), status(home));
    }

    @Test
    public void momentaryModeOpensByItselfOnceTheLockIsInsideTheRssiWindow() {
        // No home screen is built in this test, so the keys are synced directly before any lock
        // appears.
        BluetoothManager manager = start("MODE_BLE_TRICK");
        sync();
        Lock lock = new Lock("00:11:22:33:44:01", "00101", true);
        // At -75 the lock is outside the window, so a full wait ends with nothing written.
        lock.advertise(-75);
        awaitClock(() -> lock.written().length > 0);
        assertEquals(0, lock.written().length);

        // At -40 it is inside, and the same lock then receives the OPEN byte alone.
        lock.advertise(-40);
        assertTrue(awaitClock(() -> lock.written().length > 0));
        assertArrayEquals(OPEN, lock.written());
        // The connection is dropped shortly after the opening.
        assertTrue(awaitClock(() -> manager.controller.mBluetoothConnectionManager == null));
    }

    @Test
    public void aMomentaryDoorOpensWithoutAKeyAndIsDroppedTenSecondsAfterItStopsAdvertising() {
        // Neither home() nor sync() runs here, so the app holds no key for 00101.
        BluetoothManager manager = start("MODE_BLE_BLE");
        Lock lock = new Lock("00:11:22:33:44:01", "00101");
        lock.advertise(-80);
        assertTrue(awaitClock(() -> manager.getDispositivosCercanos().getSerialNumbers().contains("00101")));
        // The open path that needs no key (no key is stored here): the door opens, nothing crashes.
        Throwable[] crash = {null};
        // Exceptions on any thread are recorded instead of ending the run; the handler is removed
        // again before the assert.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        manager.abrirPuertaConAbreme("00101");
        // Waits until the lock has received bytes and the manager has also let go of the
        // connection.
        assertTrue(awaitClock(() -> lock.written().length > 0 && manager.controller.mBluetoothConnectionManager == null));
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(crash[0]);

        lock.stopAdvertising();
        // After 5 s of looper clock without adverts, the door is still listed; after 15 s in all
        // it is gone, so the drop falls between 5 s and 15 s after advertising stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(manager.getDispositivosCercanos().getSerialNumbers().contains("00101"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(manager.getDispositivosCercanos().getSerialNumbers().isEmpty());
    }

    @Test
    public void theServiceStoresTheDefaultModeFollowsBluetoothOffAndOnAndStopsOnDestroy() {
        // With BLE reported as supported, the DEFAULT mode is stored as MODE_BLE_SPP.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothManager manager = start("DEFAULT");
        assertEquals("MODE_BLE_SPP", GestorSharedPreferences.get(app).getModoFuncionamientoBluetooth());
        // That mode runs the permanent controller and a bleWorker at the same time.
        assertTrue(manager.controller instanceof es.dorbelor.app.Bluetooth.BluetoothController.BluetoothControllerPermanente);
        assertTrue(manager.controller.isScanning());
        assertNotNull(manager.bleWorker);

        // Turning Bluetooth off stops scanning and clears the worker; turning it on again brings
        // both back.
        bluetooth(BluetoothAdapter.STATE_OFF);
        assertFalse(manager.controller.isScanning());
        assertNull(manager.bleWorker);
        bluetooth(BluetoothAdapter.STATE_ON);
        assertTrue(manager.controller.isScanning());
        assertNotNull(manager.bleWorker);

        // The service is destroyed here and the field is nulled so tearDown does not destroy it
        // twice; afterwards the static manager is cleared and scanning has stopped.
        service.destroy();
        service = null;
        assertNull(ServicioPrincipal.getGestorBluetooth());
        assertFalse(manager.controller.isScanning());
    }

    private BluetoothManager start(String mode) {
        // The mode is stored before the service is created, so the service starts in it.
        GestorSharedPreferences.get(app).setModoFuncionamientoBluetooth(mode);
        // Creates the service, gives it one start command and keeps the controller for tearDown.
        service = Robolectric.buildService(ServicioPrincipal.class).create().startCommand(0, 1);
        return ServicioPrincipal.getGestorBluetooth();
    }

    /** The user's keys downloaded as the app syncs them. */
    private void sync() {
        new GestorVersiones(app).descargarBaseDatos();
        // Waits until at least one permission for door 00101 is stored.
        assertTrue(awaitClock(() -> Permission.getAllBySerialNumber("00101").size() > 0));
    }

    /** The main screen on its Home tab, with ServerUpdateService bound as the host binds it (its start syncs the keys). */
    private MainActivity home() {
        // The binding is registered before the activity is built, so its onStart bind receives the
        // service.
        Account.bindSyncService(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sync();
        return activity;
    }

    private static String status(MainActivity home) {
        return ((TextView) home.findViewById(R.id.status_text_view)).getText().toString();
    }

    private void bluetooth(int state) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(state);
        // The state is set on the shadow adapter and also broadcast, because receivers learn of it
        // through ACTION_STATE_CHANGED; the idle delivers the broadcast.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts how often one byte occurs in everything the lock has received so far.
     */
    private static int count(Lock lock, byte command) {
        int n = 0;
        for (byte b : lock.written()) {
            if (b == command) n++;
        }
        return n;
    }
}
