/*
 * Runnable posted to the UI thread when the GCM registration id comes back as "-1". It shows an
 * error dialog through a new DialogoAlerta, using strings from the registering activity's context.
 */
package unnamed;

import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.DialogoAlerta;

class RegIdErrorDialogRunnable implements Runnable
{
    final GcmRegIdRunnable parent;

    RegIdErrorDialogRunnable(GcmRegIdRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        //AlertDialog
        DialogoAlerta dialogo = new DialogoAlerta();
        dialogo.showAlertDialog(parent.activity.context.getString(R.string.title_error_dialog), parent.activity.context.getString(R.string.error_reception_gcm), parent.activity.getSupportFragmentManager());
    }
}
