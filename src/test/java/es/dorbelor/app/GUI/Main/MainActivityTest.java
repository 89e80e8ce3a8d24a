/*
 * Tests MainActivity on the account with hotel 1 and house 2. It covers clearing status bar
 * notifications, binding the sync service and the tab badges; selecting a building from the
 * drawer; the automatic-time dialog; the Bluetooth enable request; returning to registration; and
 * back navigation through the services tab. Each test starts from MainHost's synced state,
 * launches through MainHost.launch and reads the results through views, SharedPreferences and
 * Robolectric shadows.
 */
package es.dorbelor.app.GUI.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import es.dorbelor.app.Account;
import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.EventBusType.AutoTimeEventBus;
import es.dorbelor.app.EventBusType.InicioEventBus;
import es.dorbelor.app.EventBusType.RegisterEventBus;
import es.dorbelor.app.GUI.FragmentTab;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.GUI.Secciones.Notificaciones.FragmentNotification;
import es.dorbelor.app.GUI.Registrar.RegisterActivity;
import es.dorbelor.app.GUI.Secciones.Servicios.ServicesContainerFragment;
import es.dorbelor.app.R;
import es.dorbelor.app.TestMainApplication;
import es.dorbelor.app.Utilidades.Notificaciones.GestorNotificacionesMostradas;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

/** The main screen with the stand-in's user: hotel 1 (all tabs) and house 2. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainHost {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startClearsStatusBarMessagesBindsTheSyncServiceAndShowsBadges() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The sync in MainHost has already posted two status bar notifications before any activity
        // exists.
        assertEquals(2, shadowOf(nm).size());
        // A new process: the status bar keeps the messages, the app forgets who posted them.
        TestMainApplication.forget(GestorNotificacionesMostradas.class, "instancia");
        MainActivity activity = launch(new Intent());
        assertEquals(0, shadowOf(nm).size());
        assertTrue(activity.serviceBound);
        assertNotNull(activity.serverUpdateService);
        assertEquals(HOTEL, GestorSharedPreferences.get(app).getCurrentIdBuilding());
        // The badges count the new keys (2) and unread messages (1). The hotel's first tab is
        // titled HOTEL, where the house's is INICIO.
        assertEquals("HOTEL|LLAVES (2)|MENSAJES (1)|SERVICIOS|CHECK-IN", tabTitles(activity));
        // The toolbar's icon view holds the whole building name, drawn at its font size.
        ImageView icon = (ImageView) activity.findViewById(R.id.icono_navigation_bar);
        Paint font = new Paint();
        font.setTextSize(activity.getResources().getDimension(R.dimen.padding_inicial_hometoolbar));
        // Native graphics mode makes measureText return real widths: the icon's area inside its
        // padding must fit the full name at that text size.
        assertTrue(icon.getWidth() - icon.getPaddingLeft() - icon.getPaddingRight() >= font.measureText("Hotel Mirador"));

        // Opening the keys tab marks them seen; a key added on the server shows up after a sync.
        MainHost.openTab(activity, 1);
        // Only the keys badge clears once that tab has been shown; the messages badge stays.
        assertEquals("HOTEL|LLAVES|MENSAJES (1)|SERVICIOS|CHECK-IN", tabTitles(activity));
        MainHost.openTab(activity, 0);
        server.addKey(Account.PHONE, 11, "PROPIETARIO", "2024-01-01 00:00:00", "2099-01-01 00:00:00");
        new GestorVersiones(app).descargarBaseDatos();
        // After the new download the keys badge counts only the added key.
        assertTrue(Account.await(() -> tabTitles(activity).contains("LLAVES (1)")));
    }

    @Test
    public void drawerRowSelectsTheBuildingAndItsTabs() {
        MainActivity activity = launch(new Intent());
        // Two buildings: the toolbar's home button opens the drawer.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals("Casa Olmos", drawer.getAdapter().getItem(1));
        shadowOf(drawer).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HOUSE, GestorSharedPreferences.get(app).getCurrentIdBuilding());
        // The drawer's checked row follows the selection, and the house's tabs show its one new
        // key and no unread messages.
        assertEquals(1, drawer.getCheckedItemPosition());
        assertEquals("INICIO|LLAVES (1)|MENSAJES|SERVICIOS|CHECK-IN", tabTitles(activity));
    }

    @Test
    public void automaticTimeDialogShowsOnceAndOpensDateSettings() {
        MainActivity activity = launch(new Intent());
        shadowOf(activity).clearNextStartedActivities();
        // Two events posted before the looper runs still show only one dialog.
        EventBus.getDefault().post(new AutoTimeEventBus());
        EventBus.getDefault().post(new AutoTimeEventBus());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button opens the system date settings for a result, with request code 1234.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.DATE_SETTINGS", settings.intent.getAction());
        assertEquals(1234, settings.requestCode);
        // Once closed, a later event may show it again.
        EventBus.getDefault().post(new AutoTimeEventBus());
        shadowOf(Looper.getMainLooper()).idle();
        // The count of dialogs shown goes to 2, so closing the first one allows a new one.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bluetoothOffIsAskedForOnceAndTheAnswerPostsTheStartEvent() {
        // Bluetooth is off before launch, so starting the activity asks to turn it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        MainActivity activity = launch(new Intent());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(1234, request.requestCode);
        // Only one request is made.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        StartListener listener = new StartListener();
        EventBus.getDefault().register(listener);
        // The listener is registered before the result is delivered, so it sees exactly one
        // InicioEventBus from RESULT_OK.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(1, listener.events);
    }

    /**
     * The greenrobot EventBus finds the onEvent method by its name and parameter type, so the
     * method must stay public and keep that name.
     */
    public static class StartListener {
        int events;

        public void onEvent(InicioEventBus event) {
            events++;
        }
    }

    @Test
    public void wipedAccountReturnsToRegistration() {
        MainActivity activity = launch(new Intent());
        // The checks follow without idling the looper, so the activity must finish and start
        // RegisterActivity during post itself.
        EventBus.getDefault().post(new RegisterEventBus());
        assertTrue(activity.isFinishing());
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backPopsTheServicesTabOrFinishes() {
        MainActivity activity = launch(new Intent().putExtra(MainActivity.GO_TO_NOTIFICATIONS, true));
        // The extra selects page 2, the notifications tab.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // The tab opened by the extra is the selected one (its menu is on).
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only FragmentNotification may report isShown as true.
            if (f instanceof FragmentTab) assertEquals(f instanceof FragmentNotification, ((FragmentTab) f).isShown());
        }
        MainHost.openTab(activity, 3);
        ServicesContainerFragment services = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServicesContainerFragment) services = (ServicesContainerFragment) f;
        }
        // Passing true puts the child on the services back stack, which the first back press must
        // pop.
        services.replaceFragment(new Fragment(), true);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The first back press only empties the child back stack; the second one finishes the
        // activity.
        assertEquals(0, services.getChildFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
