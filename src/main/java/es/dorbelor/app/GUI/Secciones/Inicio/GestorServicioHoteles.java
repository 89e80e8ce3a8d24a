/*
 * Handles the hotel service requests: do not disturb, room cleaning and calling reception. Each
 * click builds the matching confirmation dialog with this object, gives it a title and message
 * from the context's strings, and shows it through the stored FragmentManager. Subclasses must
 * implement onResult. The static accessors let the dialog classes read the service id and the
 * context.
 */
package es.dorbelor.app.GUI.Secciones.Inicio;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import es.dorbelor.app.R;

import es.dorbelor.app.Utilidades.DialogoConfirmacion;

import unnamed.CallReceptionConfirmDialog;
import unnamed.CleanRoomConfirmDialog;
import unnamed.NotDisturbConfirmDialog;

/**
 * Gestor de los servicios del hotel: no molestar, limpieza y llamada a recepción.
 */
public abstract class GestorServicioHoteles {

    /**
     * Read by the dialogs through getIdPermission, which returns this value.
     */
    private int serviceId;

    private Context context;

    FragmentManager fragmentManager;

    /**
     * Public so that code outside this class can show and dismiss a progress dialog.
     */
    public ProgressDialog progressDialog;

    // Acceso al id del permiso y al contexto para los dialogos y el callback
    public static int getIdPermission(GestorServicioHoteles gestor) {
        return gestor.serviceId;
    }

    public static Context getContext(GestorServicioHoteles gestor) {
        return gestor.context;
    }

    public GestorServicioHoteles(int serviceId, FragmentManager fragmentManager, Context context) {
        this.serviceId = serviceId;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void onNotDisturbClicked(Boolean state) {
        NotDisturbConfirmDialog dialog = new NotDisturbConfirmDialog(this, state);

        // A true state asks to switch do-not-disturb on and a false state asks to switch it off. A
        // null Boolean throws when it is unboxed.
        String mensaje = (state) ? context.getString(R.string.not_disturb_on) : context.getString(R.string.not_disturb_off);
        showConfirmation(dialog, context.getString(R.string.not_disturb_title), mensaje);
    }

    abstract public void onResult(Boolean success);

    public void onCleanClicked() {
        CleanRoomConfirmDialog dialog = new CleanRoomConfirmDialog(this);
        showConfirmation(dialog, context.getString(R.string.clean_room), context.getString(R.string.clean_room_action));

    }

    public void onCallReceptionClicked() {
        CallReceptionConfirmDialog dialog = new CallReceptionConfirmDialog(this);
        showConfirmation(dialog, context.getString(R.string.call_reception), context.getString(R.string.call_reception_action));
    }

    private void showConfirmation(DialogoConfirmacion dc, String titulo, String mensaje) {
        dc.setTitle(titulo);
        dc.setMessage(mensaje);
        // Every confirmation uses the same fragment tag, whichever service it is for.
        dc.show(this.fragmentManager, "confirmacion");
    }

    /**
     * Enumeración que permite diferenciar los dos tipos de opciones disponibles.
     */
    public enum TipoOpcion {
        /**
         * Two choices, cleaning and do-not-disturb. Calling reception has no value here.
         */
        LIMPIEZA, NO_MOLESTAR
    }
}
