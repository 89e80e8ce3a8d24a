/*
 * Close-button handler for DialogoServicioInfo: every click dismisses the dialog it was built
 * with, without starting any other action.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Secciones.Servicios.Service.DialogoServicioInfo;

public class InfoDialogCloseListener implements View.OnClickListener {
    final DialogoServicioInfo dialog;

    public InfoDialogCloseListener(DialogoServicioInfo dialogoServicioInfo) {
        this.dialog = dialogoServicioInfo;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
