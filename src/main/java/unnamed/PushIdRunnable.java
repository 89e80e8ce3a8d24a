/*
 * Runnable for the splash screen that, when run, builds a ManejadorServicioGCM for the activity
 * and calls its comprobarPushId.
 */
package unnamed;

import es.dorbelor.app.GUI.Registrar.ManejadorServicioGCM;
import es.dorbelor.app.GUI.SplashScreenActivity;

public class PushIdRunnable implements Runnable {
    final SplashScreenActivity activity;

    public PushIdRunnable(SplashScreenActivity splashScreenActivity){
        activity = splashScreenActivity;
    }

    @Override
    public void run() {
        new ManejadorServicioGCM(this.activity).comprobarPushId();
    }
}
