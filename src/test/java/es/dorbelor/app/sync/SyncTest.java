package es.dorbelor.app.sync;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.sromku.simple.storage.SimpleStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import es.dorbelor.app.Account;
import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.BaseDatos.Models.ServiceType;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;
import es.dorbelor.app.Utilidades.Utilidades;

import java.time.Duration;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends SyncHost {

    /**
     * Used as date_in of the keys the tests add.
     */
    private static final String DATES = "2024-01-01 00:00:00";
    /**
     * The stored() text expected after a full download of the seed data; each table's ids print
     * sorted, as a TreeSet gives "[1, 2]".
     */
    private static final String FULL = "keys[100, 101, 200, 9999999] devices[10, 11, 20, 9999999] buildings[1, 2] notifications[500]"
            + " types[1, 2] services[10, 11, 12, 21, 22] images[1, 2, 11, 12, 21, 22]";

    @Test
    public void fullThenIncrementalDownloadStoreExactlyTheServerData() {
        new GestorVersiones(app).descargarBaseDatos();
        awaitStored(FULL);

        // The expected line below encodes that revoking key 200 drops device 20 and building 2
        // locally, while the new key on device 11 adds no device, the immediate Pool message adds
        // one notification, and types, services and images stay.
        server.revokeKey(200);
        int key = server.addKey(Account.PHONE, 11, "PROPIETARIO", DATES, "2099-01-01 00:00:00");
        int notification = server.addNotification(10, "Pool", "The pool opens at 9", null);
        new GestorVersiones(app).descargarBaseDatos();
        awaitStored("keys[100, 101, " + key + ", 9999999] devices[10, 11, 9999999] buildings[1] notifications[500, " + notification + "]"
                + " types[1, 2] services[10, 11, 12, 21, 22] images[1, 2, 11, 12, 21, 22]");
    }

    @Test
    public void serviceDownloadsFetchChangedImagesAndSaveTheVersionOfAnAnswerWithoutTypes() {
        new GestorVersiones(app).descargarBaseDatos();
        awaitStored(FULL);
        // Both calls give new image ids with copies of the old images, so the second download must
        // fetch two new files into the cache.
        int typeImage = server.newTypeImage(1);
        int serviceImage = server.newServiceImage(11);
        new GestorVersiones(app).descargarBaseDatos();
        assertTrue(Account.await(() -> cached(typeImage) && cached(serviceImage)));

        // A success answer that carries a version but no typeServices key, passed straight to the
        // services callback of building 2, must still record that version on the building.
        HashMap<String, Object> noTypes = new HashMap<>();
        noTypes.put("success", true);
        noTypes.put("version", "2099-01-01 00:00:00");
        new GestorServicios.GetServicesCallbacks(new GestorServicios(2, app)).success(noTypes, null);
        assertEquals("2099-01-01 00:00:00", Building.getByIdBuilding(2).getVersion());
    }

    @Test
    public void keyChangesAndBuildingNotificationsReachTheStatusBarAndScheduledOnesFireFromTheirAlarm() throws Exception {
        ShadowNotificationManager bar = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        new GestorVersiones(app).descargarBaseDatos();
        assertTrue(Account.await(() -> bar.size() == 2));
        // Message 1 carries the key changes as separate text lines, and message 2 carries the
        // latest building message.
        assertEquals(3, bar.getNotification(1).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        assertEquals("Welcome: Welcome to Hotel Mirador", text(bar.getNotification(2)));
        Intent tap = shadowOf(bar.getNotification(2).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra(MainActivity.GO_TO_NOTIFICATIONS, false));

        // A time_slot in the future must not show at download time, but schedule an alarm for that
        // moment.
        int id = server.addNotification(10, "Spa", "The spa opens at 10", "2099-01-01 10:00:00");
        new GestorVersiones(app).descargarBaseDatos();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(Account.await(() -> alarms.peekNextScheduledAlarm() != null));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The expected trigger comes from the app's own Utilidades parser, so it matches whatever
        // time zone that helper applies.
        assertEquals(Utilidades.stringToAmericanCalendar("2099-01-01 10:00:00").getTimeInMillis(), alarm.triggerAtTime);
        // Until the alarm fires, message 2 still shows the earlier Welcome text.
        assertEquals("Welcome: Welcome to Hotel Mirador", text(bar.getNotification(2)));

        // fireAlarm sends the alarm's pending intent, and idle lets its receiver run; the Spa text
        // then replaces message 2 under the same id.
        alarms.fireAlarm(alarm);
        shadowOf(getMainLooper()).idle();
        assertEquals("Spa: The spa opens at 10", text(bar.getNotification(2)));
        assertTrue(NotificationDevice.getByIdNotification(id).isDisplayedFlag());
    }

    @Test
    public void serverUpdateServiceSyncsThirtySecondsAfterCreationThenEveryFiveMinutesUntilDestroyed() {
        // A service destroyed right after creation must not sync later: after 30 s key 100 is
        // still absent, so await gives up and returns false.
        Robolectric.buildService(ServerUpdateService.class).create().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(Account.await(() -> Permission.getByIdPermission(100) != null));

        ServiceController<ServerUpdateService> service = Robolectric.buildService(ServerUpdateService.class).create();
        // Idling 29 s and then 1 s pins the first sync to exactly 30 s after create.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(Permission.getByIdPermission(100) == null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Account.await(() -> Permission.getByIdPermission(100) != null));

        int key = server.addKey(Account.PHONE, 10, "PROPIETARIO", DATES, "2099-01-01 00:00:00");
        // 300 s is the five-minute period, so the key added after the first sync arrives on the
        // next round.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertTrue(Account.await(() -> Permission.getByIdPermission(key) != null));

        // After destroy no round runs, so a key added then never reaches the device.
        service.destroy();
        int later = server.addKey(Account.PHONE, 10, "PROPIETARIO", DATES, "2099-01-01 00:00:00");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertFalse(Account.await(() -> Permission.getByIdPermission(later) != null));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private void awaitStored(String expected) {
        // The await result is ignored and the strings are compared anyway, so a timeout reports
        // expected against actual instead of a bare false.
        Account.await(() -> expected.equals(stored()));
        assertEquals(expected, stored());
    }

    private String stored() {
        Set<Integer> images = new TreeSet<>();
        // Only the six seeded image ids are probed here; ids made later by newTypeImage or
        // newServiceImage are checked with cached().
        for (int image : new int[]{1, 2, 11, 12, 21, 22}) {
            if (cached(image)) {
                images.add(image);
            }
        }
        return "keys" + ids(Permission.class, Permission::getIdPermission) + " devices" + ids(Device.class, Device::getIdDevice)
                + " buildings" + ids(Building.class, Building::getIdBuilding) + " notifications" + ids(NotificationDevice.class, NotificationDevice::getIdNotification)
                + " types" + ids(ServiceType.class, ServiceType::getIdServiceType) + " services" + ids(Service.class, Service::getIdService)
                + " images" + images;
    }

    private boolean cached(int image) {
        // Ties the test to the app's cache layout: folder services_images, file named by image id
        // plus "_service.png".
        return SimpleStorage.getInternalStorage(app).isFileExist("services_images", image + "_service.png");
    }

    private static <T extends Model> Set<Integer> ids(Class<T> type, Function<T, Integer> id) {
        Set<Integer> ids = new TreeSet<>();
        // Reads every row of the table through ActiveAndroid, so stale rows left by an earlier
        // download show up as extra ids.
        for (T row : new Select().from(type).<T>execute()) {
            ids.add(id.apply(row));
        }
        return ids;
    }
}
