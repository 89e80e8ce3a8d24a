/*
 * Click handler that closes a DialogoAlerta: each click on the view it is attached to calls the
 * stored dialog's dismiss.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.Utilidades.DialogoAlerta;

public class AlertCloseListener implements View.OnClickListener {

    final DialogoAlerta dialog;

    public AlertCloseListener(DialogoAlerta dialogoAlerta) {
        this.dialog = dialogoAlerta;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
