/*
 * Sets the main activity's autoTimeDialogShown flag back to false when the attached dialog is
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import es.dorbelor.app.GUI.MainActivity;

/**
 * Listener que maneja el cierre de un dialogo en esta actividad.
 */
public class MainDismissListener implements DialogInterface.OnDismissListener {

    final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss fires for every way a dialog closes, so the flag clears whether a button, back
        // or cancel closed it.
        activity.autoTimeDialogShown = false;
    }
}
