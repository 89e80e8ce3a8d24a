/*
 * Launcher step. It starts PushIdRunnable on a new thread, sends the user to RegisterActivity or
 * MainActivity depending on the stored verification flag, then finishes itself. For verified users
 * it first makes sure ServicioPrincipal is running: it starts the service if it is absent; if it
 * is running, it calls activarBluetooth on its Bluetooth manager, or restarts the service when
 * that manager is null.
 */
package es.dorbelor.app.GUI;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import es.dorbelor.app.GUI.Registrar.RegisterActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import unnamed.PushIdRunnable;

public class SplashScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        new Thread(new PushIdRunnable(this)).start();

        routeToNextScreen();

        // Finishing right after starting the next screen keeps the splash off the back stack, so
        // Back never returns here.
        SplashScreenActivity.this.finish();
    }

    private void routeToNextScreen() {
        boolean verificado = GestorSharedPreferences.get(this).getVerificado();

        if (!verificado) {
            Intent intent = new Intent(SplashScreenActivity.this, RegisterActivity.class);
            startActivity(intent);
        } else {
            ensureServiceRunning();

            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    private void ensureServiceRunning() {
        if (!isServiceRunning(ServicioPrincipal.class)) {
            Log.d("SplashScreenActivity", "EMPEZANDO SERVICIO PRINCIPAL");
            Intent serviceIntent = new Intent(this, ServicioPrincipal.class);
            startService(serviceIntent);
        } else {
            Log.d("SplashScreenActivity", "EL SERVICIO PRINCIPAL YA SE ESTA EJECUTANDO");

            if (ServicioPrincipal.getGestorBluetooth() != null) {
                ServicioPrincipal.getGestorBluetooth().activarBluetooth();
            } else {
                Log.e("SplashScreenActivity", "EL SERVICIO ESTA ENCENDIDO PERO EL GESTOR BLUETOOTH ES NULL!!!!!!!, recomenzando servicio");
                Intent serviceIntent = new Intent(this, ServicioPrincipal.class);
                // Stopping before starting makes the running service go through its startup again
                // instead of just receiving another start command.
                stopService(serviceIntent);
                startService(serviceIntent);
            }
        }
    }

    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // The running services are matched by fully qualified class name. On newer Android
        // versions this call returns only the app's own services, which is enough for
        // ServicioPrincipal.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }
}
