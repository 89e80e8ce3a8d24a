package es.dorbelor.app.GUI.Main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import org.robolectric.Robolectric;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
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

/** The stand-in's user (hotel 1 with a room key, house 2) registered and synced through the app's REST calls; screen helpers. */
final class MainHost {

    static final String PHONE = "+34600111222";
    static final int HOTEL = 1, HOUSE = 2, ROOM_KEY = 100;

    static BackendServer startSynced(Application app) throws Exception {
        newProcessBus();
        BackendServer server = BackendServer.start();
        HashMap user = call(cb -> ManejadorRest.regitrarUsuarioEnServidor("34", "600111222", "push", "uuid", "ANDROID", "model", "1.0", "15", cb));
        GestorSharedPreferences prefs = GestorSharedPreferences.get(app);
        prefs.setIdUsuario(((Double) user.get("id")).intValue());
        prefs.setTokenRest((String) user.get("token"));
        call(cb -> ManejadorRest.validarUsuarioEnServidor(prefs.getIdUsuario(), server.lastSmsCode(PHONE), "uuid", cb, app));
        prefs.setVerificado(true);
        Settings.System.putInt(app.getContentResolver(), "auto_time", 1);
        new GestorVersiones(app).descargarBaseDatos();
        if (!await(() -> Building.getAll().size() == 2 && !NotificationDevice.getAllOrderByVersion().isEmpty())) {
            throw new AssertionError("no sync");
        }
        // MainActivity binds ServerUpdateService in onStart, as the system would with the declared service.
        ServerUpdateService service = Robolectric.buildService(ServerUpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServerUpdateService.class),
                service.onBind(new Intent()));
        return server;
    }

    /** A fresh default EventBus, as a new process has: the subscribers of earlier tests' screens are gone. */
    static void newProcessBus() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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

    /** Runs the main looper 100 ms of its clock at a time (scans turn on and off each second) while the app's threads work, for at most 6 s of that clock. */
    static boolean awaitClock(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    /** The tab strip's titles, e.g. "INICIO|LLAVES (1)|...". */
    static String tabTitles(MainActivity activity) {
        ViewGroup strip = (ViewGroup) ((PagerSlidingTabStrip) activity.findViewById(R.id.tabs)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.append(i == 0 ? "" : "|").append(((TextView) strip.getChildAt(i)).getText());
        }
        return titles.toString().toUpperCase();
    }

    /** Taps the tab at this index of the strip, as the user does. */
    static void openTab(MainActivity activity, int index) {
        ((ViewGroup) ((PagerSlidingTabStrip) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
}
