/*
 * DialogInterface button listener that keeps a reference to an AlertDialogManager; its onClick
 * accepts any button index and runs no statements.
 */
package unnamed;

import android.content.DialogInterface;

import es.dorbelor.app.Utilidades.AlertDialogManager;

public class AlertDismissListener implements DialogInterface.OnClickListener {
    final AlertDialogManager manager;

    public AlertDismissListener(AlertDialogManager alertDialogManager) {
        manager = alertDialogManager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
