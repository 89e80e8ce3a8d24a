/*
 * Accept-button handler for DialogoConfirmacion subclasses.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.Utilidades.DialogoConfirmacion;

public class ConfirmButtonListener implements View.OnClickListener {
    final DialogoConfirmacion dialog;

    public ConfirmButtonListener(DialogoConfirmacion dialogoConfirmacion) {
        this.dialog = dialogoConfirmacion;
    }

    @Override
    public void onClick(View view) {
        // Runs the subclass's accept hook before dismissing, so the hook runs while the dialog is
        // still showing.
        this.dialog.onAceptarClicked();
        this.dialog.dismiss();
    }
}
