package es.dorbelor.app.sync;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import es.dorbelor.app.Account;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.TiposObjetos.ActionPushType;
import es.dorbelor.app.EventBusType.RegisterEventBus;
import es.dorbelor.app.GCM.GCMIntentService;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends SyncHost {

    @Test
    public void syncNewPermissionAndNotificationPushesDownloadTheServerData() {
        // Each pass adds a fresh key on the server, so a pass only succeeds if its own action
        // triggered a new download, not an earlier one.
        for (ActionPushType action : new ActionPushType[]{ActionPushType.SYNC, ActionPushType.NEWPERMISSION, ActionPushType.NOTIFICATION}) {
            int key = server.addKey(Account.PHONE, 10, "PROPIETARIO", "2024-01-01 00:00:00", "2099-01-01 00:00:00");
            push(action);
            // The action's name is the assertion message, so a failure names the push type that
            // did not download.
            assertTrue(action.name(), Account.await(() -> Permission.getByIdPermission(key) != null));
        }
    }

    @Test
    public void deleteDbPushWipesTheAccountAndStopsTheServices() {
        ShadowNotificationManager bar = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        push(ActionPushType.SYNC);
        // Waits for the first sync to store buildings and two status-bar messages, so the DELETEDB
        // checks below have something to wipe.
        assertTrue(Account.await(() -> bar.size() == 2 && !Building.getAll().isEmpty()));
        // The listener is registered only around the DELETEDB push, so the count of exactly one
        // covers that push alone.
        RegisterListener listener = new RegisterListener();
        EventBus.getDefault().register(listener);

        push(ActionPushType.DELETEDB);
        EventBus.getDefault().unregister(listener);

        assertEquals(1, listener.events);
        // Key 100 and the buildings come from the seed data that the SYNC push above downloaded.
        assertTrue(Permission.getByIdPermission(100) == null && Building.getAll().isEmpty());
        assertFalse(GestorSharedPreferences.get(app).getVerificado());
        assertEquals(0, GestorSharedPreferences.get(app).getIdUsuario());
        assertEquals(0, bar.size());
        // getNextStoppedService hands out stopped services in order, so ServicioPrincipal must be
        // stopped before ServerUpdateService.
        assertEquals(ServicioPrincipal.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ServerUpdateService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void updatePushIdPushRenewsTheIdOnTheServer() throws Exception {
        // The id GCM hands out here is the value the server's push_id for the phone must equal
        // once the push has been handled.
        String renewed = GoogleCloudMessaging.getInstance(app).register("YOUR_GCM_SENDER_ID");
        push(ActionPushType.UPDATEPUSHID);
        assertTrue(Account.await(() -> renewed.equals(server.user(Account.PHONE).get("push_id").getAsString())));
    }

    @Test
    public void unknownPushesAreSkippedAndReleaseTheirWakeLock() {
        // Neither string is an action the handler knows; each must still finish with the wake lock
        // taken for it released.
        for (String action : new String[]{"sync", "99"}) {
            push(action);
            assertFalse(action, ShadowPowerManager.getLatestWakeLock().isHeld());
        }
        // An intent with no extras at all must not throw either; the test passes if handleIntent
        // simply returns.
        Robolectric.buildIntentService(GCMIntentService.class, new Intent()).create().handleIntent();
    }

    private void push(ActionPushType action) {
        // Actions travel as the enum ordinal in decimal, so reordering ActionPushType changes
        // which number each test sends.
        push(String.valueOf(action.ordinal()));
    }

    /** Delivers a push as the system does: the broadcast to GCMBroadcastReceiver, then the service it starts. */
    private void push(String action) {
        // setPackage makes the broadcast explicit to this app, so only its own receiver gets it.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("action", action));
        // Broadcast delivery is queued on the main looper; without idle no receiver has run and no
        // service has been started yet.
        shadowOf(getMainLooper()).idle();
        // Robolectric records startService instead of running the service, so the test builds
        // GCMIntentService itself and calls handleIntent synchronously on the started intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
    }

    /**
     * EventBus finds the onEvent method by its name through reflection, which is why both the
     * class and the method are public.
     */
    public static class RegisterListener {
        int events;

        public void onEvent(RegisterEventBus event) {
            events++;
        }
    }
}
