/*
 * Drives the keys and notifications tabs of the main screen with real taps and drags, on the
 * account that MainHost has synced. The first test reads the key rows, revokes one key on the
 * server and syncs again, then switches building through the drawer. The second test adds a second
 * notification, then checks that a tap reads it, that a long press with confirmation deletes it,
 * and that a right swipe deletes the other one. touch and event build the gestures as MotionEvents
 * sent to the row's parent list, idling the main looper so that long-press and swipe timers fire.
 */
package es.dorbelor.app.GUI.Main;

import static es.dorbelor.app.Account.await;
import static es.dorbelor.app.Account.row;
import static es.dorbelor.app.Account.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.R;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KeysAndNotificationsTest extends MainHost {

    @Test
    public void keysTabShowsTheBuildingsKeysAndFollowsKeyChangesAndTheDrawer() {
        MainActivity activity = launch(new Intent());
        MainHost.openTab(activity, 1);
        View list = activity.findViewById(R.id.llaves_recycler_view);
        // The room row carries the building name and the key's start and end, formatted as
        // day-month-year with hours and minutes.
        View room = row(list, "Room 101");
        assertNotNull(view(room, "Hotel Mirador"));
        assertNotNull(view(room, "01-01-2024 12:00"));
        assertNotNull(view(room, "31-12-2099 12:00"));
        assertNotNull(view(list, "Pool"));

        // Key 101 backs the Pool row and key 100 (ROOM_KEY) backs the room, so after the new
        // download only Pool must go; the removal is checked through await, not at once.
        server.revokeKey(101);
        new GestorVersiones(app).descargarBaseDatos();
        assertTrue(await(() -> view(list, "Pool") == null));
        assertNotNull(view(list, "Room 101"));

        // Drawer item 1 is the second building, so the list must switch to that building's keys.
        shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view(list, "Front door"));
        assertNull(view(list, "Room 101"));
    }

    @Test
    public void notificationsTapShowsAndMarksReadLongPressOrSwipeDeletes() {
        server.addNotification(11, "Pool", "The pool opens at 9", null);
        new GestorVersiones(app).descargarBaseDatos();
        // Two notifications: the one from the sync in MainHost (id 500, "Welcome") plus the one
        // just added.
        assertTrue(await(() -> NotificationDevice.getAllOrderByVersion().size() == 2));
        // The extra makes the activity open on the notifications tab.
        MainActivity activity = launch(new Intent().putExtra(MainActivity.GO_TO_NOTIFICATIONS, true));
        View list = activity.findViewById(R.id.notificaciones_recycler_view);

        View welcome = row(list, "Welcome");
        // No sideways move and 50 ms down is a plain tap: it opens the body in a dialog, sets the
        // read flag and greys the title.
        touch(welcome, 0, 50);
        assertNotNull(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Welcome to Hotel Mirador"));
        assertTrue(NotificationDevice.getByIdNotification(500).isReadFlag());
        assertEquals(Color.GRAY, view(welcome, "Welcome").getCurrentTextColor());

        // Long press, then confirm the deletion.
        touch(welcome, 0, 1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirmation, so the row and the database entry are gone
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(NotificationDevice.getByIdNotification(500));
        assertNull(view(list, "Welcome"));

        // A swipe to the right removes the other one.
        touch(row(list, "Pool"), list.getWidth() * 0.8f, 100);
        // Two seconds let the swipe's dismissal finish before the row and the database are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(NotificationDevice.getAllOrderByVersion().isEmpty());
        assertNull(view(list, "Pool"));
    }

    /** A finger down on the row, moved dx to the side, lifted after ms. */
    private static void touch(View row, float dx, long ms) {
        // Events go to the parent list, so gesture handling at list level sees them; getLeft and
        // getTop give coordinates in that parent's frame.
        View list = (View) row.getParent();
        // The finger lands a quarter of the way across the row; for a 400 px row at left 0 that is
        // x = 100.
        float x = row.getLeft() + row.getWidth() / 4f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(event(list, now, now, MotionEvent.ACTION_DOWN, x, y));
        // The hold time is split around the moves: with ms = 1000 and dx = 0 the finger rests the
        // whole second and makes a long press, while with ms = 50 it is a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 2));
        // Five MOVE events 10 ms apart, each one a fifth of dx further on; for dx = 320 they are
        // at x + 64, x + 128 … x + 320. With dx = 0 there are no moves.
        for (int i = 1; dx != 0 && i <= 5; i++) {
            list.dispatchTouchEvent(event(list, now, now + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 2));
        // UP is stamped ms after DOWN, at the final position.
        list.dispatchTouchEvent(event(list, now, now + ms, MotionEvent.ACTION_UP, x + dx, y));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An event at (x, y) in the list, with its raw (screen) position as a real touch has. */
    private static MotionEvent event(View list, long down, long time, int action, float x, float y) {
        // MotionEvent.obtain takes the screen position, so the list's screen offset is added;
        // setLocation then puts local coordinates back, while getRawX and getRawY keep the screen
        // values.
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(down, time, action, x + at[0], y + at[1], 0);
        event.setLocation(x, y);
        return event;
    }
}
