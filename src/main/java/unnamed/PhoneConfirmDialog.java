/*
 * Confirmation dialog for the phone number. Accepting sends the prefix and number from the owning
 * listener's fragment to its callback, and cancelling does nothing.
 */
package unnamed;

import es.dorbelor.app.Utilidades.DialogoConfirmacion;

public class PhoneConfirmDialog extends DialogoConfirmacion {
    final PhoneConfirmClickListener owner;

    PhoneConfirmDialog(PhoneConfirmClickListener phoneConfirmClickListener) {
        super();
        owner = phoneConfirmClickListener;
    }

    @Override
    public void onAceptarClicked() {
        // The fields are read when accept is pressed, not when the dialog was built.
        owner.fragment.callback.onOkTelefonoPressed(owner.fragment.prefixField.getText().toString(), owner.fragment.phoneField.getText().toString());
    }

    @Override
    public void onCancelarClicked() {
    }
}
