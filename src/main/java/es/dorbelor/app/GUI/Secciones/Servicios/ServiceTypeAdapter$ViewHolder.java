package es.dorbelor.app.GUI.Secciones.Servicios;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the card holders of the service lists.
 */
public class ServiceTypeAdapter$ViewHolder extends RecyclerView.ViewHolder {

    public ServiceTypeAdapter$ViewHolder(View v) {
        super(v);
    }
}
