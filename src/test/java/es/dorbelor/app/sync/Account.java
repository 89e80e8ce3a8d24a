package es.dorbelor.app.sync;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.BackendServer;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** A phone registered and validated on the backend stand-in through ManejadorRest; waiting for the app's background work. */
final class Account {

    static final String PHONE = "+34600111222";

    static void register(BackendServer server, Context app) {
        HashMap user = call(cb -> ManejadorRest.regitrarUsuarioEnServidor("34", "600111222", "old-push-id", "uuid", "ANDROID", "model", "1.0", "15", cb));
        GestorSharedPreferences prefs = GestorSharedPreferences.get(app);
        prefs.setIdUsuario(((Double) user.get("id")).intValue());
        prefs.setTokenRest((String) user.get("token"));
        call(cb -> ManejadorRest.validarUsuarioEnServidor(prefs.getIdUsuario(), server.lastSmsCode(PHONE), "uuid", cb, app));
        prefs.setVerificado(true);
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
}
