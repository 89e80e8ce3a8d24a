package es.dorbelor.app.ServicioLockUp;

import android.os.Binder;

/**
 * <h1>LocalBinder</h1>
 * La clase LocalBinder proporciona una interfaz para comunicarnos con el servicio
 * desde el cliente.
 */
public class ServerUpdateService$LocalBinder extends Binder {
    /**
     * ServerUpdateService
     */
    final ServerUpdateService service;

    /**
     * Constructor.
     *
     * @param service ServerUpdateService
     */
    public ServerUpdateService$LocalBinder(ServerUpdateService service) {
        // The reference is fixed at construction, so getService always returns the service that
        // created this binder.
        this.service = service;
    }

    /**
     * Devuelve el servicio.
     * @return Servicio a utilizar.
     */
    public ServerUpdateService getService() {
        return service;
    }
}
