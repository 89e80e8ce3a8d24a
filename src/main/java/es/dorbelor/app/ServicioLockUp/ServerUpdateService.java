package es.dorbelor.app.ServicioLockUp;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import unnamed.UpdatePermissionsTask;

/**
 * Servicio para ejecutar periodicamente la tarea de actualizar los permisos.
 */
public class ServerUpdateService extends Service {

    /**
     * <h1>LocalBinder</h1>
     * La clase LocalBinder proporciona una interfaz para comunicarnos con el servicio
     * desde el cliente.
     */
    public static class LocalBinder extends Binder {
        /**
         * ServerUpdateService
         */
        final ServerUpdateService service;

        /**
         * Constructor.
         *
         * @param service ServerUpdateService
         */
        public LocalBinder(ServerUpdateService service) {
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

    /**
     * Tag para los logs.
     */
    private static final String TAG = ServerUpdateService.class.getSimpleName();

    /**
     * Intervalo de actualizacion corto.
     */
    private final long updateIntervalShort = 30;
    /**
     * Intervalo de actualizacion largo.
     */
    private final long updateIntervalLong = 5 * 60;

    /**
     * Binder.
     */
    private final IBinder binder;
    /**
     * Runnable encargada de efectuar la actualizacion de permisos.
     */
    private Runnable updateRunnable;
    /**
     * Handler que usa el hilo principal para ejecutar las acciones posteadas.
     */
    public Handler mainHandler;

    /**
     * Constructor.
     */
    public ServerUpdateService() {
        // The binder holds this service instance, so any client bound through it reaches this same
        // running service.
        binder = new LocalBinder(this);
        this.updateRunnable = new UpdatePermissionsTask(this);
    }

    /**
     * Devuelve el tag de logs.
     *
     * @return Tag de logs.
     */
    public static String getTag() {
        return TAG;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Iniciando ServerUpdateService");
        /*Creo un Handler sobre el hilo principal.*/
        this.mainHandler = new Handler(Looper.getMainLooper());
        /*Lanzo el runnable para el proceso de actualizar permisos, especificando el delay*/
        // The intervals are in seconds and postDelayed wants milliseconds, so the first update
        // runs 30 * 1000 = 30000 ms after creation. Posted on mainHandler, so onDestroy removes it.
        mainHandler.postDelayed(updateRunnable, updateIntervalShort * 1000);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Deteniendo ServerUpdateService");
        //Cancelamos el handler en caso de que esté vivo.
        mainHandler.removeCallbacks(updateRunnable);
        // After this, mainHandler is null until the next onCreate.
        mainHandler = null;
        super.onDestroy();
    }
}
