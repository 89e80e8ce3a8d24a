/*
 * Handles a DialogoConfirmacion's cancel button: it calls onCancelarClicked first, so the action
 * runs while the dialog is still shown, and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.Utilidades.DialogoConfirmacion;

/**
 * Runs the cancel action before dismissing, as ConfirmButtonListener does for accept.
 */
public class ConfirmacionCancelListener implements View.OnClickListener {
    final DialogoConfirmacion dialog;

    public ConfirmacionCancelListener(DialogoConfirmacion dialogoConfirmacion) {
        this.dialog = dialogoConfirmacion;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onCancelarClicked();
        this.dialog.dismiss();
    }
}
