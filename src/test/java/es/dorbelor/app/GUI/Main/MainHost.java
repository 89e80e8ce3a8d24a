/*
 * Gives every main-screen test the same start. It makes a fresh bus, starts BackendServer,
 * registers the account, turns automatic time on, then waits for a finished sync with two
 * buildings and at least one notification before binding the sync service. Subclasses that start
 * ServicioPrincipal keep it in service, so stopAll destroys it before the server stops. launch,
 * tabTitles and openTab drive the screen and idle the main looper, so posted UI work is done
 * before any assertion.
 */
package es.dorbelor.app.GUI.Main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.BackendServer;
import es.dorbelor.app.Account;
import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;

/**
 * What the main screen tests share: before each test the stand-in's user (hotel 1 with a room key,
 * house 2) registered and synced through the app's REST calls; after it ServicioPrincipal (where a
 * test started it) and the server stopped. Screen helpers.
 */
public abstract class MainHost {

    /**
     * Building ids of the hotel and the house, and the id of the room key, as created by
     * Account.register.
     */
    static final int HOTEL = 1, HOUSE = 2, ROOM_KEY = 100;
    Application app;
    BackendServer server;
    /**
     * Null unless a subclass starts the service. stopAll destroys it only when set.
     */
    ServiceController<ServicioPrincipal> service;

    @Before
    public void startSynced() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Account.newProcessBus();
        server = BackendServer.start();
        Account.register(server, app);
        // The system automatic-time setting is switched on before the app runs.
        Settings.System.putInt(app.getContentResolver(), "auto_time", 1);
        new GestorVersiones(app).descargarBaseDatos();
        // Failing here stops a test from running on a half-synced database.
        if (!Account.await(() -> Building.getAll().size() == 2 && !NotificationDevice.getAllOrderByVersion().isEmpty())) {
            throw new AssertionError("no sync");
        }
        Account.bindSyncService(app);
    }

    @After
    public void stopAll() throws Exception {
        if (service != null) {
            service.destroy();
        }
        server.stop();
        // A second fresh bus keeps subscribers from this test out of the next one.
        Account.newProcessBus();
    }

    static MainActivity launch(Intent intent) {
        // setup() runs create, start and resume; idling then runs whatever those posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The tab strip's titles, e.g. "INICIO|LLAVES (1)|...". */
    static String tabTitles(MainActivity activity) {
        // The strip's first child holds one view per tab, in page order.
        ViewGroup strip = (ViewGroup) ((PagerSlidingTabStrip) activity.findViewById(R.id.tabs)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.append(i == 0 ? "" : "|").append(((TextView) strip.getChildAt(i)).getText());
        }
        // Titles are upper-cased, so comparisons do not depend on the case they are shown in.
        return titles.toString().toUpperCase();
    }

    /** Taps the tab at this index of the strip, as the user does. */
    static void openTab(MainActivity activity, int index) {
        ((ViewGroup) ((PagerSlidingTabStrip) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        // Idling lets the page change and the tab callbacks run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
