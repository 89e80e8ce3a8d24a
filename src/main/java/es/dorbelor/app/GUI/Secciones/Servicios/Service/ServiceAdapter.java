/*
 * Binds service cards with a title, a short description, an image, an optional contract button and
 * an optional price or discount label. Taps on a card or on its button go to listeners that hold
 * this adapter and the position bound at that time. getListener gives static access to the
 * OnCardButtonsClickListener passed to the constructor.
 */
package es.dorbelor.app.GUI.Secciones.Servicios.Service;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.GUI.Secciones.Servicios.OnCardButtonsClickListener;
import es.dorbelor.app.GUI.Secciones.Servicios.ServiceTypeAdapter;

import java.util.List;

import unnamed.ServiceContractClickListener;
import unnamed.ServiceInfoClickListener;

public class ServiceAdapter extends ServiceTypeAdapter{

    // ATRIBUTOS
    private OnCardButtonsClickListener listener;

    // MÉTODOS
    public static OnCardButtonsClickListener getListener(ServiceAdapter sa){
        return sa.listener;
    }

    //Constructor
    public ServiceAdapter(List<Service> dataSet, OnCardButtonsClickListener listener, Context context) {
        super(dataSet, context);
        this.listener = listener;
    }

    // MÉTODOS
    @Override
    public void setData(List dataSet){
        // Only the list reference is swapped; no change notification is sent from here.
        this.mDataset = dataSet;
    }

    // Managment of ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Crea una nueva vista
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_service, parent, false);
        // Returns this class's ViewHolder, so the casts in onBindViewHolder hold.
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ServiceTypeAdapter.ViewHolder holder, int position) {

        // Título
        ((ViewHolder)holder).titleText.setText(((Service)mDataset.get(position)).getTitle());

        // Descripción
        ((ViewHolder)holder).descriptionText.setText(((Service)mDataset.get(position)).getShortDescription());

        // Foto
        Service service = ((Service)mDataset.get(position));
        // The image path needs the building of the service's type, so that chain must be set for
        // every service in the list.
        int idEdif = service.getServiceType().getBuilding().getIdBuilding();
        Glide.with(mContext)
                .load(GestorServicios.getServiceImage(service.getImageId(), idEdif, mContext))
                .thumbnail(0.1f)
                .into(((ViewHolder)holder).imageView);

        // Botón INFO
        ((ViewHolder)holder).cardView.setOnClickListener(new ServiceInfoClickListener(this, position));

        // Botón CONTRATAR
        if(((Service)mDataset.get(position)).isShowButton()) {
            // A null button text falls back to the boton_contratar string. A hidden button uses
            // INVISIBLE and keeps its space in the card, while the price label below uses GONE and
            // frees its space.
            String buttonText = ((Service)mDataset.get(position)).getTextButton();
            ((ViewHolder) holder).buttonText.setText(buttonText == null ? mContext.getString(R.string.boton_contratar) : buttonText);
            ((ViewHolder) holder).buttonText.setOnClickListener(new ServiceContractClickListener(this, position));
            ((ViewHolder) holder).buttonText.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder)holder).buttonText.setVisibility(View.INVISIBLE);
        }

        // Precio y descuento
        if(((Service)mDataset.get(position)).isShowPriceDiscountLabel()){
            // The price/discount label is filled and shown when isShowPriceDiscountLabel is true,
            // and hidden otherwise.
            bindDiscountOrPrice((ViewHolder)holder, ((Service)mDataset.get(position)));
            ((ViewHolder)holder).priceLabelView.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder)holder).priceLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * A nonzero discount shows as a percentage with the DTO. label. Otherwise the price shows in
     * euros and the label is hidden. For example, discount 15 gives "15", "%", "DTO."; discount 0
     * with price 9.5 gives "9.5", "€".
     */
    private void bindDiscountOrPrice(ViewHolder holder, Service service) {

        // Hay descuento que mostrar
        if(service.getDiscount() != 0){
            // The discount number is shown with a percent sign; the same TextView holds the price
            // when there is no discount.
            holder.discountText.setText("" + service.getDiscount());
            holder.currencyText.setText("%");
            holder.discountLabelText.setText("DTO.");
            holder.discountLabelText.setVisibility(View.VISIBLE);
        }
        // No hay descuento
        else{
            // Without a discount, the DTO. label is removed from the layout rather than left
            // blank.
            holder.discountText.setText("" + service.getPrice());
            holder.currencyText.setText("€");
            holder.discountLabelText.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends ServiceTypeAdapter.ViewHolder{
        // Contenedores
        CardView cardView;
        // Vistas
        ImageView imageView;
        /**
         * discountText shows either the discount or the price, and currencyText shows the matching
         * % or € sign.
         */
        TextView titleText, descriptionText, buttonText, discountText, currencyText, discountLabelText;
        /**
         * Container of the whole price/discount label, which is shown or hidden as one unit.
         */
        View priceLabelView;
        public ViewHolder(View v) {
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
}
