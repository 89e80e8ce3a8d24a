package es.dorbelor.app.Utilidades;

import android.app.AlertDialog;
import android.content.Context;

import unnamed.AlertDismissListener;

/**
 * Gestor para los dialogos de alerta.
 */
public class AlertDialogManager {

    /**
     * Muestra un dialogo de alerta.
     *
     * @param context          Contexto.
     * @param title            Título.
     * @param message          Mensaje.
     * @param isDialogCargando Modo carga, no se utiliza.
     */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean isDialogCargando) {
        // Each call builds and shows its own dialog, so repeated calls stack several dialogs. The
        // OK listener receives this manager, not the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Setting OK Button
        alertDialog.setButton("OK", new AlertDismissListener(this));
        // Showing Alert
        alertDialog.show();
    }


}
