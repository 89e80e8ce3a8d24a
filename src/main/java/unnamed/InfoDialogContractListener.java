/*
 * Contract-button handler for DialogoServicioInfo: each click only forwards to the dialog's
 * onContratarClicked and does not dismiss the dialog itself.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Secciones.Servicios.Service.DialogoServicioInfo;

public class InfoDialogContractListener implements View.OnClickListener{

    final DialogoServicioInfo dialog;

    public InfoDialogContractListener(DialogoServicioInfo dialogoServicioInfo) {
        this.dialog = dialogoServicioInfo;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onContratarClicked();
    }
}
