package es.dorbelor.app.Utilidades;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import es.dorbelor.app.R;
import unnamed.AlertCloseListener;

/**
 * Clase que contiene y maneja un dialogo de alerta.
 */
public class DialogoAlerta extends DialogFragment {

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
     * The fragment manager needs this empty public constructor to recreate the dialog. Title and
     * message are plain fields, not arguments, so after recreation they are null.
     */
    public DialogoAlerta() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /*Contexto con el tema del dialogo.*/
        Context cw = new ContextThemeWrapper(getActivity(), R.style.ActionBarContainerTheme);
        /*Inflo el layout con el tema.*/
        LayoutInflater localInflater = inflater.cloneInContext(cw);
        // Inflating through the cloned inflater applies ActionBarContainerTheme to the layout. The
        // minimum width set below is 80% of the screen width cut to an int; for example, 1080 px
        // gives 864 px.
        View alertXml = localInflater.inflate(R.layout.alerta, container, false);
        /*REMOVE the heading title bar*/
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        /*SetMinimumWidth to X% of the active screen width*/
        alertXml.setMinimumWidth((int) (cw.getResources().getDisplayMetrics().widthPixels * 0.8f));
        /*Set Values on the dialog layout*/
        ((TextView) alertXml.findViewById(R.id.alertTitulo)).setText(title);
        ((TextView) alertXml.findViewById(R.id.alertMensaje)).setText(message);

        if (noTitle) {
            alertXml.findViewById(R.id.alertTitulo).setVisibility(View.GONE);
            alertXml.findViewById(R.id.separador).setVisibility(View.GONE);
        }

        /*set OnCLickListener to OK_BUTTON*/
        alertXml.findViewById(R.id.alertButton).setOnClickListener(new AlertCloseListener(this));
        return alertXml;
    }

    /**
     * Iniciliza y muestra el dialogo de alerta.
     *
     * @param title    Titulo del dialogo.
     * @param messsage Mensaje del dialogo.
     * @param manager  Gestor de fragmentos.
     */
    public void showAlertDialog(String title, String messsage, FragmentManager manager) {
        setTitle(title);
        setMessage(messsage);
        // Both show methods use the tag "alter_dialog". Title and message must be set before show,
        // because onCreateView reads them when it builds the view.
        this.show(manager, "alter_dialog");
    }

    /**
     * Inicializa y muestra un dialogo de alerta sin título.
     *
     * @param messsage Mensaje del dialogo.
     * @param manager  Gestor de fragmentos.
     */
    public void showAlertDialogsinTitulo(String messsage, FragmentManager manager) {
        // Nothing resets noTitle, so once this has run the flag stays set for every later show of
        // this instance.
        this.noTitle = true;
        setMessage(messsage);
        this.show(manager, "alter_dialog");
    }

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
        // The flag always becomes true, and nothing in this class sets it back to false.
        this.noTitle = true;
    }
}
