package es.dorbelor.app.GUI.Secciones.Servicios.RoomService;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.dorbelor.app.R;
import es.dorbelor.app.GUI.Secciones.Servicios.ServiceTypeAdapter$ViewHolder;

/**
 * Looks up the card_roomservice views once per holder, so binding does not repeat findViewById.
 */
public class RoomServiceAdapter$ViewHolder extends ServiceTypeAdapter$ViewHolder {
    // Contenedores
    private CardView cardView;
    // Vistas
    ImageView imageView;
    TextView nameText, priceText;
    /**
     * Shows the check or add icon chosen from the adapter's selection state.
     */
    ImageView selectionIcon;

    public RoomServiceAdapter$ViewHolder(View v) {
        super(v);
        cardView = (CardView) v.findViewById(R.id.card_view);
        imageView = (ImageView) v.findViewById(R.id.servicio_foto);
        nameText = (TextView) v.findViewById(R.id.servicio_nombre);
        priceText = (TextView) v.findViewById(R.id.servicioRoomService_precioTV);
        selectionIcon = (ImageView) v.findViewById(R.id.servicioRoomService_seleccionado);
    }
}
