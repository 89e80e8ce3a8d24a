/*
 * Periodic task for ServerUpdateService that downloads the database through GestorVersiones and
 * then reschedules itself.
 */
package unnamed;

import android.util.Log;

import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;

public class UpdatePermissionsTask implements Runnable {
    final ServerUpdateService service;

    public UpdatePermissionsTask(ServerUpdateService serverUpdateService) {
        service = serverUpdateService;
    }

    @Override
    public void run() {
        Log.e(ServerUpdateService.getTag(), "TRIGGER de la TareaUpdatePermisos");
        new GestorVersiones(this.service.getApplicationContext()).descargarBaseDatos();
        if (service.mainHandler != null) {
            // 300000 ms is five minutes; once mainHandler is null, the chain stops after this run.
            service.mainHandler.postDelayed(this, 300000);
        }
    }
}
