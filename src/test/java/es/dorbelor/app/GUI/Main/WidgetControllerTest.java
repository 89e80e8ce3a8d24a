/*
 * Follows the home-screen widget through Bluetooth states. It shows the no-connection text before
 * the service runs, the no-permissions text with Bluetooth on and no lock in range, the building
 * name with one lock and the several-doors text with two. A tap makes the app write to the locks;
 * after 16 s out of range it shows the no-permissions text again, loses its click listener and
 * ignores a later tap broadcast. The Launcher shadow passes provider-wide updates on to every
 * widget id, so the inflated widget views change.
 */
package es.dorbelor.app.GUI.Main;

import static es.dorbelor.app.Account.awaitClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.WidgetController;

import lock.Lock;
import lock.LockSocketShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LockSocketShadow.class, WidgetControllerTest.Launcher.class}, instrumentedPackages = "es.dorbelor.app.Bluetooth")
public class WidgetControllerTest extends MainHost {

    /** The home screen's part that Robolectric leaves out: an update for the provider redraws each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up every widget id of the provider and applies the views through the id-based
            // overload, so getViewFor shows the result.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Before
    public void setUp() {
        // Any data source the media player gets is given empty media info, so sounds can be
        // prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        GestorSharedPreferences.get(app).setModoFuncionamientoBluetooth("MODE_BLE_BLE");
    }

    @After
    public void tearDown() {
        // An opened lock is let go 500 ms later, before the service stops (in MainHost).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void widgetFollowsConnectionKeysAndDoorsByItselfAndATapAsksToOpen() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // createWidget inflates R.layout.widget for WidgetController and returns the new widget's
        // id.
        int id = shadowOf(widgets).createWidget(WidgetController.class, R.layout.widget);
        assertEquals(app.getString(R.string.adapter_estado_bluetooth_sin_conexion), text(widgets, id));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        service = Robolectric.buildService(ServicioPrincipal.class).create().startCommand(0, 1);
        // With Bluetooth on and the service running but no lock in range, the widget shows the
        // no-permissions text.
        assertEquals(app.getString(R.string.adapter_estado_bluetooth_sin_permisos), text(widgets, id));

        Lock room = new Lock("00:11:22:33:44:01", "00101");
        room.advertise(-80);
        // With one lock in range the widget shows the building's name.
        assertTrue(awaitClock(() -> "Hotel Mirador".equals(text(widgets, id))));
        Lock pool = new Lock("00:11:22:33:44:02", "00102");
        pool.advertise(-80);
        // A second lock in range switches the widget to the several-doors text.
        assertTrue(awaitClock(() -> app.getString(R.string.abrir_varias_puertas).equals(text(widgets, id))));

        shadowOf(widgets).getViewFor(id).findViewById(R.id.widgetTirador).performClick();
        // The tap leads to at least one write to one of the two locks.
        assertTrue(awaitClock(() -> room.written().length + pool.written().length > 0));

        // Both doors go out of range: once dropped, the widget shows no door and takes no tap.
        room.stopAdvertising();
        pool.stopAdvertising();
        // Sixteen seconds of clock time let the app drop both silent locks from its in-range list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
        assertEquals(app.getString(R.string.adapter_estado_bluetooth_sin_permisos), text(widgets, id));
        // Without a door in range the widget has no click listener.
        assertFalse(shadowOf(widgets).getViewFor(id).findViewById(R.id.widgetTirador).hasOnClickListeners());
        // A tap that arrives after that opens nothing.
        app.sendBroadcast(new Intent(WidgetController.ABRIR_CON_WIDGET));
        // The broadcast is sent directly, and the widget's text must stay the same.
        assertEquals(app.getString(R.string.adapter_estado_bluetooth_sin_permisos), text(widgets, id));
    }

    /** The widget's text as the home screen shows it now. */
    private String text(AppWidgetManager widgets, int id) {
        // Idling applies any pending widget update before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = shadowOf(widgets).getViewFor(id);
        return ((TextView) widget.findViewById(R.id.texto)).getText().toString();
    }
}
