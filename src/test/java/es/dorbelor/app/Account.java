/*
 * Helpers shared by the Robolectric tests. register drives the app's own ManejadorRest calls
 * against BackendServer and writes the results to GestorSharedPreferences. call turns a
 * callback-style Retrofit request into a returned map by polling through await, so every REST
 * answer depends on the main looper being run. awaitClock also moves the looper clock for timed
 * work. newProcessBus and bindSyncService recreate what a fresh process and the system's service
 * binding would give, and view and row search a view tree by its text.
 */
package es.dorbelor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * What the tests share: the stand-in's user (+34600111222) registered and validated through
 * ManejadorRest, waiting for the app's background work, and finding what a screen shows.
 */
public final class Account {

    public static final String PHONE = "+34600111222";

    /** Registers the user, validates it with the code the stand-in sent by SMS and stores id, token and verified, as the app does. */
    public static void register(BackendServer server, Context app) {
        // The country code and the national number are passed separately; joined, they make PHONE,
        // the number used below to look up the server's last SMS code.
        HashMap user = call(cb -> ManejadorRest.regitrarUsuarioEnServidor("34", "600111222", "push", "uuid", "ANDROID", "model", "1.0", "15", cb));
        GestorSharedPreferences prefs = GestorSharedPreferences.get(app);
        // The JSON number comes back as a Double in the raw HashMap, so it is narrowed to int; a
        // missing id throws a NullPointerException here.
        prefs.setIdUsuario(((Double) user.get("id")).intValue());
        prefs.setTokenRest((String) user.get("token"));
        // Validation uses the id stored just above. Its answer is awaited but not read, and
        // verified is set only after it returns, because a failure throws from call.
        call(cb -> ManejadorRest.validarUsuarioEnServidor(prefs.getIdUsuario(), server.lastSmsCode(PHONE), "uuid", cb, app));
        prefs.setVerificado(true);
    }

    /** Makes the Retrofit request and returns its answer. */
    public static HashMap call(Consumer<Callback<HashMap>> request) {
        // A one-element array lets the anonymous callback hand back the answer; null means no
        // answer has arrived yet.
        HashMap[] result = new HashMap[1];
        request.accept(new Callback<HashMap>() {
            @Override
            public void success(HashMap map, Response response) {
                result[0] = map;
            }

            @Override
            public void failure(RetrofitError error) {
                // Any failure ends the test at once instead of letting await run out its time.
                throw new AssertionError(error);
            }
        });
        // If no answer comes within await's limit, result[0] stays null and null is returned, so a
        // caller such as register then fails when it reads the map.
        await(() -> result[0] != null);
        return result[0];
    }

    /** Runs the main looper until done (Retrofit answers there), for at most 5 s. */
    public static boolean await(BooleanSupplier done) {
        // At most 100 rounds with a 50 ms real sleep each, about 5 s. Each round runs everything
        // due on the main looper without moving its clock.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        // One last idle, so a task posted during the final sleep still runs before the condition
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /**
     * Runs the main looper 100 ms of its clock at a time (scans turn on and off each second, locks
     * advertise every 500 ms) while the app's threads work, until done or 6 s of that clock.
     */
    public static boolean awaitClock(BooleanSupplier done) {
        // 60 rounds of 100 ms move the looper clock up to 6 s, so delayed and periodic posts fire.
        // The 30 ms real sleep gives worker threads time between rounds.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(30);
        }
        return done.getAsBoolean();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh default EventBus, as a new process has: the subscribers of earlier tests' screens are gone. */
    public static void newProcessBus() throws Exception {
        // The singleton is cleared by reflection, so the next EventBus.getDefault() builds a new
        // bus with no subscribers; this throws if the field is not found.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Creates ServerUpdateService and hands its binder to MainActivity's bind (in onStart), as the system does with the declared service. */
    public static void bindSyncService(Application app) {
        // The service is created once here, and its binder is returned to any later bindService
        // for that component name, so the bind succeeds without a system.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServerUpdateService.class),
                Robolectric.buildService(ServerUpdateService.class).create().get().onBind(new Intent()));
    }

    /** The shown TextView under root with this text, or null. */
    public static TextView view(View root, String text) {
        // Matches only a TextView whose whole text equals text and that is shown (it and every
        // ancestor visible). The search is depth first in child order, so the first match wins.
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
    public static View row(View root, String text) {
        View row = view(root, text);
        // Walks up from the matched text until its parent is the RecyclerView. It throws a
        // NullPointerException if no shown view holds the text, and fails if no RecyclerView lies
        // above it.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
