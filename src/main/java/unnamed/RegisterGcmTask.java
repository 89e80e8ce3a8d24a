/*
 * Registers the device with Google Cloud Messaging on the AsyncTask worker thread and creates the
 * manager's instance lazily. It keeps the id in sync: the server is told only when the new id
 * differs from the stored one, and the id is then stored.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import es.dorbelor.app.GUI.Registrar.ManejadorServicioGCM;

import java.io.IOException;

public class RegisterGcmTask extends AsyncTask {
    final ManejadorServicioGCM manager;

    public RegisterGcmTask(ManejadorServicioGCM manejadorServicioGCM) {
        super();
        manager = manejadorServicioGCM;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return registerInBackground();
    }

    protected String registerInBackground(Void... params) {
        String msg = "";
        try {
            if (manager.gcm == null) {
                manager.gcm = GoogleCloudMessaging.getInstance(manager.context);
            }
            manager.regId = manager.gcm.register(manager.senderId);
            msg = "Device registered, registration ID=" + manager.regId;

            // Si el id ha cambiado, se renueva en el servidor
            if (!manager.regId.equals(ManejadorServicioGCM.getStoredRegId(manager, manager.context))) {
                manager.renovarPushIdEnServidor(manager.regId, manager.context);
            }

            // Persist the regID - no need to register again.
            ManejadorServicioGCM.storeRegId(manager, manager.context, manager.regId);
        } catch (IOException ex) {
            // If register throws, manager.regId keeps its earlier value and the store and server
            // steps are skipped.
            msg = "Error :" + ex.getMessage();
        }
        return msg;
    }
}
