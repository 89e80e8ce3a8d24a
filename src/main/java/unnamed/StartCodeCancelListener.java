/*
 * Cancel-button handler for DialogoCodigoInicio: a click calls the dialog's onCancelar, which
 * decides what cancelling does.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.Utilidades.DialogoCodigoInicio;

public class StartCodeCancelListener implements View.OnClickListener {

    final DialogoCodigoInicio dialog;

    public StartCodeCancelListener(DialogoCodigoInicio dialogoCodigoInicio) {
        this.dialog = dialogoCodigoInicio;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onCancelar();
    }
}
