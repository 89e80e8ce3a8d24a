/*
 * Confirm-button handler for DialogoCodigoInicio that compares the typed text with a fixed code
 * and shows a long toast with the outcome.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import es.dorbelor.app.Utilidades.DialogoCodigoInicio;

public class StartCodeConfirmListener implements View.OnClickListener {

    final DialogoCodigoInicio dialog;

    public StartCodeConfirmListener(DialogoCodigoInicio dialogoCodigoInicio) {
        this.dialog = dialogoCodigoInicio;
    }

    @Override
    public void onClick(View view) {
        // The comparison is exact, so whitespace or any other difference counts as wrong.
        if (DialogoCodigoInicio.getCodeInput(dialog).getText().toString().equals("2517")) {
            // On success the dialog's onCodigoOk continues the flow.
            Toast.makeText(this.dialog.getActivity(), "Codigo Correcto", Toast.LENGTH_LONG).show();
            this.dialog.onCodigoOk();
            return;
        }
        // Nothing else happens on a wrong code; the dialog is not dismissed here.
        Toast.makeText(this.dialog.getActivity(), "Codigo Erroneo", Toast.LENGTH_LONG).show();
    }
}
