/*
 * Tests the home tab of MainActivity as the Bluetooth service and the server change under it: the
 * door status text and open button as Bluetooth turns on and locks advertise, the connecting
 * indicator driven by EventBus connection events, and the hotel buttons that go through a
 * confirmation dialog to the server. Each test starts ServicioPrincipal into the inherited service
 * field before opening the screen with launch, then waits with awaitClock or by idling the main
 * looper. The app, server, ROOM_KEY and launch members are inherited from MainHost.
 */
package es.dorbelor.app.GUI.Main;

import static es.dorbelor.app.Account.awaitClock;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.TiposObjetos.ConnectionEventType;
import es.dorbelor.app.EventBusType.ConnectionEventBus;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.time.Duration;

import lock.Lock;
import lock.LockSocketShadow;

/** The Home tab of hotel 1 (doors 00101 "Room 101" and 00102 "Pool", both keyed), with stand-in locks in momentary BLE mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockSocketShadow.class, instrumentedPackages = "es.dorbelor.app.Bluetooth")
public class HomeTabTest extends MainHost {

    @Before
    public void setUp() {
        // Every sound source gets default media info, so the app's sounds load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Stored before any test starts the service, so every test here runs in this mode.
        GestorSharedPreferences.get(app).setModoFuncionamientoBluetooth("MODE_BLE_BLE");
    }

    @Test
    public void doorTextAndButtonFollowBluetoothAndTheNearbyDoors() {
        // Bluetooth is off before the service starts, so the first status is the not-enabled text
        // and the open button is disabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        service = Robolectric.buildService(ServicioPrincipal.class).create().startCommand(0, 1);
        MainActivity home = launch(new Intent());
        assertEquals(app.getString(R.string.bluetooth_not_enabled), status(home));
        assertFalse(home.findViewById(R.id.button_building).isEnabled());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        // Turning Bluetooth on takes both the adapter state and the broadcast.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // With Bluetooth on and no lock nearby, the status shows unreachable.
        assertTrue(awaitClock(() -> app.getString(R.string.default_door_unreachable).equals(status(home))));
        Lock room = new Lock("00:11:22:33:44:01", "00101");
        Lock pool = new Lock("00:11:22:33:44:02", "00102");
        room.advertise(-80);
        pool.advertise(-80);
        // Two keyed doors nearby turn the status into the space_door_num text instead of a door
        // name.
        assertTrue(awaitClock(() -> app.getString(R.string.space_door_num).equals(status(home))));

        // Several doors: the button lists them and opens the chosen one.
        home.findViewById(R.id.button_building).performClick();
        // The idle lets the list dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_items_list);
        // The row order is not fixed, so row 0's second text is read: Pool is row 0 if it matches,
        // otherwise row 1.
        int poolRow = "Pool".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text2)).getText()) ? 0 : 1;
        shadowOf(list).performItemClick(poolRow);
        assertTrue(awaitClock(() -> pool.written().length > 0));
        // Only the chosen lock gets the OPEN byte; the other receives nothing.
        assertArrayEquals(new byte[]{(byte) 0xE2}, pool.written());
        assertEquals(0, room.written().length);
        // The lock is let go 500 ms after the opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void connectingIndicatorShowsWhileTheLockConnects() {
        service = Robolectric.buildService(ServicioPrincipal.class).create().startCommand(0, 1);
        MainActivity home = launch(new Intent());
        View indicator = home.findViewById(R.id.image_alert_view);
        // A CONNECTING event for door 00101 makes the indicator visible once the main looper
        // delivers it; the following CONNECTED event sets it to GONE.
        EventBus.getDefault().post(new ConnectionEventBus("00101", ConnectionEventType.CONNECTING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        EventBus.getDefault().post(new ConnectionEventBus("00101", ConnectionEventType.CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void hotelButtonsConfirmCallTheServerAndDoNotDisturbIsStored() {
        service = Robolectric.buildService(ServicioPrincipal.class).create().startCommand(0, 1);
        MainActivity home = launch(new Intent());
        ImageButton notDisturb = (ImageButton) home.findViewById(R.id.do_not_disturb);
        assertEquals(View.VISIBLE, notDisturb.getVisibility());
        // The button starts on the no_molestar_b drawable, checked through the resource it was
        // created from.
        assertEquals(R.drawable.no_molestar_b, shadowOf(notDisturb.getDrawable()).getCreatedFromResId());

        // A tap opens a confirmation dialog; confirm presses its button before the request goes to
        // the server.
        notDisturb.performClick();
        confirm();
        // Both the server and the stored permission must show do not disturb before the drawable
        // is checked for no_molestar.
        assertTrue(awaitClock(() -> server.doNotDisturb(ROOM_KEY)));
        assertTrue(awaitClock(() -> Permission.getByIdPermission(ROOM_KEY).getNotDisturbState()));
        assertEquals(R.drawable.no_molestar, shadowOf(notDisturb.getDrawable()).getCreatedFromResId());

        // The hotel offers both cleaning and reception: both show and are asked for.
        assertEquals(View.VISIBLE, home.findViewById(R.id.clean_room).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.call_reception).getVisibility());
        home.findViewById(R.id.clean_room).performClick();
        confirm();
        assertTrue(awaitClock(() -> server.calls().contains("cleanTheRoom/" + ROOM_KEY)));
        // A successful request shows the dialogo_correcto toast.
        assertEquals(app.getString(R.string.dialogo_correcto), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.call_reception).performClick();
        confirm();
        assertTrue(awaitClock(() -> server.calls().contains("reception/" + ROOM_KEY)));

        // A do-not-disturb change the server does not take keeps the stored state.
        server.stop();
        // With the server stopped, this tap fails: an error toast is shown, while the stored state
        // and the drawable stay as they were.
        notDisturb.performClick();
        confirm();
        assertTrue(awaitClock(() -> app.getString(R.string.dialogo_error).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Permission.getByIdPermission(ROOM_KEY).getNotDisturbState());
        assertEquals(R.drawable.no_molestar, shadowOf(notDisturb.getDrawable()).getCreatedFromResId());
    }

    /**
     * Idles so the dialog appears, presses its confirm button, then idles again so the work the
     * click posted runs. The latest dialog is taken to be the confirmation.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the home tab's status line as a string.
     */
    private static String status(MainActivity home) {
        return ((TextView) home.findViewById(R.id.status_text_view)).getText().toString();
    }
}
