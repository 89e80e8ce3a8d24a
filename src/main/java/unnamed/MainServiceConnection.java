/*
 * Binds the main activity to ServerUpdateService. On connect it stores the service instance
 * obtained through the local binder and sets serviceBound, and on disconnect it clears the flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;

/**
 * ServiceConnection para la actividad principal
 */
public class MainServiceConnection implements ServiceConnection {

    final MainActivity activity;

    public MainServiceConnection(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //Se ha conectado al servicio. Tiramos del patron para obtener una instancia de
        //ese servicio para poder controlarlo en la actividad.
        ServerUpdateService.LocalBinder binder = (ServerUpdateService.LocalBinder) service;
        activity.serverUpdateService = binder.getService();
        // The flag is set after the service is stored, so code that sees true finds the reference
        // in place.
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The service reference is left as is, so callers must check serviceBound rather than
        // null.
        activity.serviceBound = false;
    }
}
