package es.dorbelor.app.Utilidades;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import es.dorbelor.app.R;
import unnamed.StartCodeConfirmListener;
import unnamed.StartCodeCancelListener;

/**
 * Clase que contiene y maneja el dialogo para introducir el código de inicio.
 */
public abstract class DialogoCodigoInicio extends DialogFragment {

    /**
     * Input con el código introducido.
     */
    private EditText codeInput;

    /**
     * Devuelve el input codeInput.
     *
     * @param dialog El dialogo donde se recibe el input.
     * @return Devuelve el input codeInput.
     */
    public static EditText getCodeInput(DialogoCodigoInicio dialog) {
        // Returns null until onCreateView has run, because the field is only assigned there. It is
        // reassigned each time the view is rebuilt.
        return dialog.codeInput;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A touch outside does not close the dialog. Back still cancels it, which ends in
        // onCancel.
        getDialog().setCanceledOnTouchOutside(false);
        /*Contexto con el tema del dialogo.*/
        Context cw = new ContextThemeWrapper(getActivity(), R.style.ActionBarContainerTheme);
        /*Inflo el layout con el tema.*/
        LayoutInflater localInflater = inflater.cloneInContext(cw);
        // FEATURE_NO_TITLE is requested below, before DialogFragment puts this view into the
        // window. requestFeature fails once the window content has been set.
        View alertXml = localInflater.inflate(R.layout.dialogo_codigo_inicio, container, false);
        /*SetMinimumWidth to X% of the active screen width*/
        alertXml.setMinimumWidth((int) (cw.getResources().getDisplayMetrics().widthPixels * 0.8f));
        /*REMOVE the heading title bar*/
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        /*Set Values on the dialog layout*/
        codeInput = (EditText) alertXml.findViewById(R.id.codigoInicio);
        /*Botones*/
        alertXml.findViewById(R.id.confirmButton).setOnClickListener(
                new StartCodeConfirmListener(this));
        alertXml.findViewById(R.id.cancelButton).setOnClickListener(
                new StartCodeCancelListener(this));
        return alertXml;
    }

    /**
     * Se llama cuando el código es correcto.
     */
    public abstract void onCodigoOk();

    /**
     * Se llama cuando se ha cancelado el inicio.
     */
    public abstract void onCancelar();

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("CAS", "Cancelado");
        // System cancels, such as back, reach the subclass through onCancelar.
        onCancelar();
    }
}
