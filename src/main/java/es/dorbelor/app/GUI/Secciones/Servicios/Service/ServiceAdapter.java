package es.dorbelor.app.GUI.Secciones.Servicios.Service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.GUI.Secciones.Servicios.OnCardButtonsClickListener;
import es.dorbelor.app.GUI.Secciones.Servicios.ServiceTypeAdapter;
import es.dorbelor.app.GUI.Secciones.Servicios.ServiceTypeAdapter$ViewHolder;

import java.util.List;

import unnamed.ServiceContractClickListener;
import unnamed.ServiceInfoClickListener;

/**
 * Cards with title, description, image, an optional contract button and a price or discount label.
 */
public class ServiceAdapter extends ServiceTypeAdapter{

    // ATRIBUTOS
    private OnCardButtonsClickListener listener;

    // MÉTODOS
    public static OnCardButtonsClickListener getListener(ServiceAdapter sa){
        // Static accessor for the private listener.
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
        // Only swaps the list; no notify call is made here, so the caller must trigger the
        // refresh.
        this.mDataset = dataSet;
    }

    // Managment of ViewHolder
    @Override
    public ServiceAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Crea una nueva vista
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_service, parent, false);
        return new ServiceAdapter$ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ServiceTypeAdapter$ViewHolder holder, int position) {

        // Título
        ((ServiceAdapter$ViewHolder)holder).titleText.setText(((Service)mDataset.get(position)).getTitle());

        // Descripción
        ((ServiceAdapter$ViewHolder)holder).descriptionText.setText(((Service)mDataset.get(position)).getShortDescription());

        // Foto
        Service service = ((Service)mDataset.get(position));
        // The image depends on the building of the service's type, so service, type and building
        // must all be present.
        int idEdif = service.getServiceType().getBuilding().getIdBuilding();
        Glide.with(mContext)
                .load(GestorServicios.getServiceImage(service.getImageId(), idEdif, mContext))
                .thumbnail(0.1f)
                .into(((ServiceAdapter$ViewHolder)holder).imageView);

        // Botón INFO
        ((ServiceAdapter$ViewHolder)holder).cardView.setOnClickListener(new ServiceInfoClickListener(this, position));

        // Botón CONTRATAR
        if(((Service)mDataset.get(position)).isShowButton()) {
            // A null button text falls back to boton_contratar.
            String buttonText = ((Service)mDataset.get(position)).getTextButton();
            ((ServiceAdapter$ViewHolder) holder).buttonText.setText(buttonText == null ? mContext.getString(R.string.boton_contratar) : buttonText);
            ((ServiceAdapter$ViewHolder) holder).buttonText.setOnClickListener(new ServiceContractClickListener(this, position));
            ((ServiceAdapter$ViewHolder) holder).buttonText.setVisibility(View.VISIBLE);
        } else {
            ((ServiceAdapter$ViewHolder)holder).buttonText.setVisibility(View.INVISIBLE);
        }

        // Precio y descuento
        if(((Service)mDataset.get(position)).isShowPriceDiscountLabel()){
            // The price/discount label is filled and shown when isShowPriceDiscountLabel is true,
            // and hidden otherwise.
            bindDiscountOrPrice((ServiceAdapter$ViewHolder)holder, ((Service)mDataset.get(position)));
            ((ServiceAdapter$ViewHolder)holder).priceLabelView.setVisibility(View.VISIBLE);
        } else {
            ((ServiceAdapter$ViewHolder)holder).priceLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * A nonzero discount shows as a percentage with the DTO. label. Otherwise the price shows in
     * euros and the label is hidden. For example, discount 15 gives "15", "%", "DTO."; discount 0
     * with price 9.5 gives "9.5", "€".
     */
    private void bindDiscountOrPrice(ServiceAdapter$ViewHolder holder, Service service) {

        // Hay descuento que mostrar
        if(service.getDiscount() != 0){
            // Concatenating with "" passes a String. setText with a bare int would be treated as a
            // string resource id.
            holder.discountText.setText("" + service.getDiscount());
            holder.currencyText.setText("%");
            holder.discountLabelText.setText("DTO.");
            holder.discountLabelText.setVisibility(View.VISIBLE);
        }
        // No hay descuento
        else{
            holder.discountText.setText("" + service.getPrice());
            holder.currencyText.setText("€");
            holder.discountLabelText.setVisibility(View.GONE);
        }
    }
}
