package es.dorbelor.app.Utilidades;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import es.dorbelor.app.R;
import unnamed.ConfirmButtonListener;
import unnamed.ConfirmacionCancelListener;

/**
 * Clase que contiene y maneja un dialogo de confirmacion.
 */
public abstract class DialogoConfirmacion extends DialogFragment {


    /**
     * Mensaje del dialogo.
     */
    private String message;
    /**
     * Titulo del dialogo.
     */
    private String title;
    /**
     * Indica si se muestra el titulo.
     */
    private boolean noTitle = false;

    /**
     * Title and message are read only here, so setTitle and setMessage must come before show. They
     * are plain fields and are lost when the fragment is recreated. Subclasses need a public
     * no-argument constructor so the fragment manager can recreate them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Contexto con el tema del dialogo
        Context cw = new ContextThemeWrapper(getActivity(), R.style.ActionBarContainerTheme);
        //Inflo el layout con el tema
        LayoutInflater localInflater = inflater.cloneInContext(cw);
        // The minimum width below is 80% of the screen width cut to an int; for example, 720 px
        // gives 576 px.
        View alertXml = localInflater.inflate(R.layout.dialogo_confirmacion, container, false);
        //SetMinimumWidth to X% of the active screen width
        alertXml.setMinimumWidth((int) (cw.getResources().getDisplayMetrics().widthPixels * 0.8f));
        //REMOVE the heading title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //Set Values on the dialog layout
        ((TextView) alertXml.findViewById(R.id.alertTitulo)).setText(title);
        ((TextView) alertXml.findViewById(R.id.alertMensaje)).setText(message);
        if (noTitle) {
            alertXml.findViewById(R.id.alertTitulo).setVisibility(View.GONE);
        }

        //Listeners de los botones aceptar y cancelar
        alertXml.findViewById(R.id.confirmButton).setOnClickListener(new ConfirmButtonListener(this));
        // Both listeners get this dialog. Subclasses supply the actions through onAceptarClicked
        // and onCancelarClicked.
        alertXml.findViewById(R.id.cancelButton).setOnClickListener(new ConfirmacionCancelListener(this));
        return alertXml;
    }

    /**
     * Accion que se realiza al aceptar el dialogo. Debe ser implementada por las subclases.
     */
    public abstract void onAceptarClicked();

    /**
     * Accion que se realiza al cancelar el dialogo. Debe ser implementada por las subclases.
     */
    public abstract void onCancelarClicked();


    /**
     * Devuelve el titulo del dialogo.
     *
     * @return Titulo del dialogo.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Asigna un titulo al dialogo.
     *
     * @param title Titulo del dialogo.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Devuelve el Mensaje del dialogo.
     *
     * @return Mensaje del dialogo.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Asigna un Mensaje al dialogo.
     *
     * @param message Mensaje del dialogo.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Marca el dialogo como sin título.
     *
     * @param noTitle No se utiliza.
     */
    public void disableTitle(boolean noTitle) {
        // The flag always becomes true whatever the argument, and nothing here resets it.
        this.noTitle = true;
    }

}
