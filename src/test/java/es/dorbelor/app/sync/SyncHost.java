package es.dorbelor.app.sync;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import es.dorbelor.app.Account;
import es.dorbelor.app.Utilidades.Notificaciones.GestorNotificacionesMostradas;

/** What the sync and push tests share: the stand-in's user registered before each test, the status-bar messages forgotten after it. */
public abstract class SyncHost {

    BackendServer server;
    Application app;

    @Before
    public void register() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // start must come before register, because it sets the rest.endpoint property the app's
        // REST calls use.
        server = BackendServer.start();
        Account.register(server, app);
    }

    @After
    public void stopServer() {
        // Shown messages are cleared so that the next test starts with none on record.
        GestorNotificacionesMostradas.get().borrarTodosLosMensajes(app);
        server.stop();
    }
}
