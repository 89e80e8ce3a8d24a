/*
 * Base for the tab tests. Before each test it starts a BackendServer, registers a user on it with
 * Account.register and turns automatic time on; after each test it stops the server. Subclasses
 * use the shared app and server fields. They call launch to build MainActivity, openTab to reach a
 * tab's fragment and tap to touch a list row.
 */
package es.dorbelor.app.GUI.Secciones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import es.dorbelor.app.Account;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.R;

/** What the tab tests share: the user of the stand-in's data registered through ManejadorRest before each test, and what they do on the screen. */
public abstract class TabsHost {

    Application app;
    BackendServer server;

    @Before
    public void startRegistered() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Called before the server starts and the user registers.
        Account.newProcessBus();
        server = BackendServer.start();
        Account.register(server, app);
        // Automatic time on.
        Settings.System.putInt(app.getContentResolver(), "auto_time", 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The main screen, with ServerUpdateService bound as the host binds it. */
    static MainActivity launch(Application app) {
        // The sync service is bound before the activity is built.
        Account.bindSyncService(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the tab titled with the string, as the user does on the tab strip. */
    static <T extends Fragment> T openTab(MainActivity activity, int title, Class<T> tab) {
        // The strip's first child is the layout that holds one view per tab title.
        ViewGroup strip = (ViewGroup) ((PagerSlidingTabStrip) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // The comparison ignores case, so a title drawn in upper case still matches the string
            // resource.
            if (((TextView) strip.getChildAt(i)).getText().toString().equalsIgnoreCase(activity.getString(title))) {
                // There is no break, so every matching title is clicked.
                strip.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment of the requested class is returned; if none is found, the test fails
        // with an AssertionError that names the class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return tab.cast(fragment);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** A finger tap on a list row, through the RecyclerView's touch handling. */
    static void tap(View row) {
        View list = (View) row.getParent();
        // The point is the row's centre in the parent list's coordinates, since getLeft and getTop
        // are relative to the parent: a row at left 0 and width 400 gives x 200.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one down time and are 50 ms apart, well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
