/*
 * Checks how SplashScreenActivity routes: with the verified flag unset it finishes, opens
 * RegisterActivity and starts no service. After setVerificado(true), a new splash finishes, opens
 * MainActivity and starts ServicioPrincipal. There is no MainHost here, so no server and no sync.
 */
package es.dorbelor.app.GUI.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.dorbelor.app.Account;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.GUI.Registrar.RegisterActivity;
import es.dorbelor.app.GUI.SplashScreenActivity;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void unverifiedUserGoesToRegistrationAndVerifiedOneToTheServiceAndMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without MainHost the test makes its own fresh bus.
        Account.newProcessBus();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(RegisterActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // An unverified user must not start the background service.
        assertEquals(null, shadowOf(app).getNextStartedService());

        // The preference persists within the test, so the second splash sees a verified user.
        GestorSharedPreferences.get(app).setVerificado(true);
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The first getNextStartedService call returned null, so this is the service started by
        // the second splash.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ServicioPrincipal.class.getName(), service.getComponent().getClassName());
    }
}
