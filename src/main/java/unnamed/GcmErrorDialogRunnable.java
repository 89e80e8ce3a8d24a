/*
 * Shows the Google Play services error dialog for a stored error code, using the GCM manager's
 * context as the host activity.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesUtil;

import es.dorbelor.app.GUI.Registrar.ManejadorServicioGCM;

public class GcmErrorDialogRunnable implements Runnable {
    final int errorCode;
    final ManejadorServicioGCM manager;

    public GcmErrorDialogRunnable(ManejadorServicioGCM manejadorServicioGCM, int errorCode) {
        manager = manejadorServicioGCM;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // manager.context must be an Activity or the cast throws, and like any dialog this must
        // run on the main thread.
        GooglePlayServicesUtil.getErrorDialog(errorCode, (Activity) manager.context, 9000).show();
    }
}
