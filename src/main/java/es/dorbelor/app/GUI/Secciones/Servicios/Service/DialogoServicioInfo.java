/*
 * Pop-up dialog that shows a service's image, name and short description, with a back button and a
 * contract button. setData must be called before the dialog is shown, because onCreateView reads
 * the stored service straight away. Subclasses supply onContratarClicked.
 */
package es.dorbelor.app.GUI.Secciones.Servicios.Service;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.BaseDatos.Models.Service;

import unnamed.InfoDialogCloseListener;
import unnamed.InfoDialogContractListener;

public abstract class DialogoServicioInfo extends DialogFragment {

    // ATRIBUTOS

    private Service service;

    // CONTRUCTOR

    public DialogoServicioInfo(){

    }

    // FUNCIONES

    public void setData(Service service){
        this.service = service;
    }

    // MÉTODOS

    public abstract void onContratarClicked();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Layout
        Context contextThemeWraper = new ContextThemeWrapper(getActivity(), R.style.tituloRegular);
        // The inflater is cloned with the tituloRegular theme, so the layout's views take that
        // style.
        LayoutInflater localInflater =  inflater.cloneInContext(contextThemeWraper);
        // After inflation, the minimum width is set to 80% of the screen width; on a screen 1080
        // px wide that is 864 px.
        View rootView = localInflater.inflate(R.layout.popup_service_info, container, false);
        // Changes the width to a custom value
        rootView.setMinimumWidth((int)(contextThemeWraper.getResources().getDisplayMetrics().widthPixels*0.8f));
        // Removes the dialog's title bar. Android accepts requestFeature only before the window's
        // content is set, and that has not happened yet while onCreateView runs.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Vistas
        ImageView imageIV = (ImageView) rootView.findViewById(R.id.servicio_foto);
        TextView nameServiceTV = (TextView) rootView.findViewById(R.id.servicio_nombre);
        TextView descriptionTV = (TextView) rootView.findViewById(R.id.servicio_descripcion);
        // Información
        int idEdif = service.getServiceType().getBuilding().getIdBuilding();
        // thumbnail(0.1f) lets Glide show a tenth-size version of the image while the full image
        // loads.
        Glide.with(getActivity()).load(GestorServicios.getServiceImage(service.getImageId(),idEdif,contextThemeWraper)).thumbnail(0.1f).into(imageIV);
        nameServiceTV.setText(service.getName());
        descriptionTV.setText(service.getShortDescription());
        // Eventos
        rootView.findViewById(R.id.servicio_volver).setOnClickListener(new InfoDialogCloseListener(this));
        rootView.findViewById(R.id.servicio_contratar).setOnClickListener(new InfoDialogContractListener(this));
        return rootView;
    }

}
