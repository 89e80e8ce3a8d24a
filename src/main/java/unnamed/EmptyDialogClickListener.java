/*
 * Holds a reference to the main activity and implements the dialog click callback with an empty
 * body.
 */
package unnamed;

import android.content.DialogInterface;

import es.dorbelor.app.GUI.MainActivity;

/**
 * Listener de diálogo que no hace nada al pulsar el botón
 */
public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    public EmptyDialogClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
