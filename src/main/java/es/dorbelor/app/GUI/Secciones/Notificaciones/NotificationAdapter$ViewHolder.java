package es.dorbelor.app.GUI.Secciones.Notificaciones;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import es.dorbelor.app.R;

/**
 * Vistas de una tarjeta de notificación (cardview_lista_notificaciones).
 */
public class NotificationAdapter$ViewHolder extends RecyclerView.ViewHolder {

    View cardView;
    TextView titleText, descriptionText;

    public NotificationAdapter$ViewHolder(View v) {
        super(v);
        cardView = v.findViewById(R.id.PublicidadInterno);
        titleText = (TextView) v.findViewById(R.id.Titulo);
        descriptionText = (TextView) v.findViewById(R.id.Descripcion);
    }
}
