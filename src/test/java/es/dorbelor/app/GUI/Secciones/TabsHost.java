package es.dorbelor.app.GUI.Secciones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import org.robolectric.Robolectric;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The user of the stand-in's data registered through ManejadorRest, and what the tab tests do on the screen. */
final class TabsHost {

    static final String PHONE = "+34600111222";

    static BackendServer startRegistered(Context app) throws Exception {
        // A fresh default EventBus, as a new process has: earlier tests' screens stay subscribed.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        BackendServer server = BackendServer.start();
        HashMap user = call(cb -> ManejadorRest.regitrarUsuarioEnServidor("34", "600111222", "push", "uuid", "ANDROID", "model", "1.0", "15", cb));
        GestorSharedPreferences prefs = GestorSharedPreferences.get(app);
        prefs.setIdUsuario(((Double) user.get("id")).intValue());
        prefs.setTokenRest((String) user.get("token"));
        call(cb -> ManejadorRest.validarUsuarioEnServidor(prefs.getIdUsuario(), server.lastSmsCode(PHONE), "uuid", cb, app));
        prefs.setVerificado(true);
        // Automatic time on.
        Settings.System.putInt(app.getContentResolver(), "auto_time", 1);
        return server;
    }

    static HashMap call(Consumer<Callback<HashMap>> request) {
        HashMap[] result = new HashMap[1];
        request.accept(new Callback<HashMap>() {
            @Override
            public void success(HashMap map, Response response) {
                result[0] = map;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError(error);
            }
        });
        await(() -> result[0] != null);
        return result[0];
    }

    /** Runs the main looper until done (Retrofit answers there), for at most 5 s. */
    static boolean await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The main screen, with ServerUpdateService bound as the host binds it. */
    static MainActivity launch(Context app) {
        shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, ServerUpdateService.class),
                Robolectric.buildService(ServerUpdateService.class).create().get().onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the tab titled with the string, as the user does on the tab strip. */
    static <T extends Fragment> T openTab(MainActivity activity, int title, Class<T> tab) {
        ViewGroup strip = (ViewGroup) ((PagerSlidingTabStrip) activity.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equalsIgnoreCase(activity.getString(title))) {
                strip.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return tab.cast(fragment);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The shown TextView under root with this text, or null. */
    static TextView view(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a child of the RecyclerView) that holds the text. */
    static View row(View root, String text) {
        View row = view(root, text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A finger tap on a list row, through the RecyclerView's touch handling. */
    static void tap(View row) {
        View list = (View) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
