package es.dorbelor.app.GUI.Secciones.Servicios.Service;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.dorbelor.app.R;
import es.dorbelor.app.GUI.Secciones.Servicios.ServiceTypeAdapter$ViewHolder;

/**
 * Looks up the card_service views once per holder, so binding does not repeat findViewById.
 */
public class ServiceAdapter$ViewHolder extends ServiceTypeAdapter$ViewHolder{
    // Contenedores
    CardView cardView;
    // Vistas
    ImageView imageView;
    /**
     * buttonText is the contract button, bound as a TextView so its label and click listener can
     * be set.
     */
    TextView titleText, descriptionText, buttonText, discountText, currencyText, discountLabelText;
    /**
     * A plain View wrapping the price or discount group, so its visibility is toggled as a whole.
     */
    View priceLabelView;
    public ServiceAdapter$ViewHolder(View v) {
        super(v);
        cardView = (CardView) v.findViewById(R.id.card_view);
        imageView = (ImageView) v.findViewById(R.id.servicio_foto);
        titleText = (TextView)v.findViewById(R.id.servicio_nombre);
        descriptionText = (TextView)v.findViewById(R.id.servicio_descripcion);
        buttonText = (TextView)v.findViewById(R.id.servicio_contratar);
        discountText = (TextView)v.findViewById(R.id.servicioM_descuentoTV);
        currencyText = (TextView) v.findViewById(R.id.servicioM_euroTV);
        discountLabelText = (TextView) v.findViewById(R.id.servicioM_dtoTV);
        priceLabelView = v.findViewById(R.id.servicioM_etiquetaPrecio);
    }
}
