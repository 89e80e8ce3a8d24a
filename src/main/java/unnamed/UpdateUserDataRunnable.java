/*
 * Each run creates a new GestorVersiones with the application context and calls descargarBaseDatos
 * on it.
 */
package unnamed;

import android.util.Log;

import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.GUI.MainActivity;

/**
 * Runnable que actualiza los datos del usuario y los vuelve a pedir al servidor
 */
public class UpdateUserDataRunnable implements Runnable {
    final MainActivity activity;

    public UpdateUserDataRunnable(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Logged at error level, so it shows even when lower log levels are filtered.
        Log.e("MainActivity", "updateUserData");
        new GestorVersiones(activity.getApplicationContext()).descargarBaseDatos();
    }
}
