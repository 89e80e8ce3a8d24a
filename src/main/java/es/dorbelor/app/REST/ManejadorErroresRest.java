package es.dorbelor.app.REST;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.DialogoAlerta;

/**
 * Clase encargada del manejo de errores REST
 */
public class ManejadorErroresRest {

    /**
     * Muestra un {@link es.dorbelor.app.Utilidades.DialogoAlerta} con el mensaje apropiado
     *
     * @param fm              FragmentManager
     * @param context         Context
     * @param mensajeRecivido String con la clave del recurso string del mensaje a mostrar
     */
    public static void mostrarErrorRest(FragmentManager fm, Context context, String mensajeRecivido) {

        // The server message is looked up as the name of a string resource. getIdentifier returns
        // 0 when no resource has that name.
        int resID = context.getResources().getIdentifier(mensajeRecivido, "string", context.getPackageName());
        String mensajeFinal;

       // Unknown names fall back to the generic error, so the dialog always has text.
       if (resID == 0) {
            //Mensje descnocido
            mensajeFinal = context.getString(R.string.error_generico);
        } else {
            mensajeFinal = context.getResources().getString(resID);
        }

        mostrarError(fm, context, mensajeFinal);
    }

    /**
     * Muestra un {@link es.dorbelor.app.Utilidades.DialogoAlerta}
     *
     * @param fm      FragmentManager
     * @param context Context
     * @param mensaje mensaje que se mostrará al usuario
     */
    public static void mostrarError(FragmentManager fm, Context context, String mensaje) {
        // The dialog title is always R.string.error, whatever the message.
        new DialogoAlerta().showAlertDialog(context.getString(R.string.error), mensaje, fm);
    }
}
