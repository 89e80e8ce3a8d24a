/*
 * Binds room-service cards and tracks which of them the user has selected. Selection lives in a
 * SparseBooleanArray keyed by adapter position. toggleSelection flips one entry and rebinds that
 * row, and onBindViewHolder reads the array to pick the check icon or the add icon.
 * getSelectedItems maps the stored positions back to services in the current dataset.
 */
package es.dorbelor.app.GUI.Secciones.Servicios.RoomService;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.GUI.Secciones.Servicios.ServiceTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomServiceAdapter extends ServiceTypeAdapter {

    // Atributos

    private SparseBooleanArray selectedPositions;

    /*
     * Constructor
     */

    public RoomServiceAdapter(List<Service> dataset, Context context) {
        super(dataset, context);
        // Only selected positions are stored, because deselecting deletes the key instead of
        // storing false; this keeps size() equal to the number of selected cards.
        selectedPositions = new SparseBooleanArray();
    }

    /*
     * Gestión del ViewHolder
     */

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Crea una nueva vista
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_roomservice, parent, false);
        // Returns this class's ViewHolder, which onBindViewHolder casts the generic holder back
        // to.
        return new ViewHolder(v);
    }

    /**
     * Llena y actualiza el viewholder con información.
     */

    @Override
    public void onBindViewHolder(ServiceTypeAdapter.ViewHolder holder, int position) {

        // Nombre
        ((ViewHolder)holder).nameText.setText(((Service) mDataset.get(position)).getName());

        // Precio
        ((ViewHolder)holder).priceText.setText(((Service) mDataset.get(position)).getPrice()+"");

        // Imagen
        Service s = (Service) mDataset.get(position);
        // The image path depends on the building that the service's type belongs to, so service,
        // type and building must all be set for every item.
        int idEdificio = s.getServiceType().getBuilding().getIdBuilding();
        Glide.with(mContext)
                .load(GestorServicios.getServiceImage(s.getImageId(), idEdificio, mContext))
                .into(((ViewHolder)holder).imageView);

        // Seleccionado o no
        if(selectedPositions.get(position, false)){
            ((ViewHolder)holder).selectionIcon.setImageResource(R.drawable.ic_check_circle_green_700_36dp);
        }else{
            ((ViewHolder)holder).selectionIcon.setImageResource(R.drawable.ic_add_circle_blue_grey_100_36dp);
        }

    }

    /*
     * Funciones propias del adaptador
     */

    /**
     * Marca o desmarca un elemento.
     * @param position Posición del elemento.
     */

    public void toggleSelection(int position){
        // Example: toggling 2 and then 5 stores keys 2 and 5; toggling 2 again deletes it, leaving
        // one selection.
        if(selectedPositions.get(position, false))
            selectedPositions.delete(position);
        else selectedPositions.put(position, true);
        // Only the touched row is rebound, which is enough to swap its selection icon.
        notifyItemChanged(position);
    }

    /**
     * Desmarca todos los elementos.
     */

    public void clearSelections(){
        selectedPositions.clear();
        // Every row's icon may change here, so the whole list is rebound rather than single rows.
        this.notifyDataSetChanged();
    }

    /**
     * Devuelve el número de elementos seleccionados
     * @return número de elementos seleccionados.
     */

    public int getSelectedItemCount(){
        return selectedPositions.size();
    }

    /**
     * Consigue los elementos seleccionados.
     * @return lista de elementos seleccionados.
     */

    public List<Service> getSelectedItems(){
        // SparseBooleanArray keeps its keys in ascending order. With positions 5 and 2 selected,
        // the list holds the service at 2 first, then the one at 5.
        List<Service> items = new ArrayList<>(selectedPositions.size());
        for(int i = 0; i < selectedPositions.size(); i++){
            items.add((Service) mDataset.get(selectedPositions.keyAt(i)));
        }
        return items;
    }

    /**
     * Holds the views of card_roomservice; the view fields are package-private so the adapter sets
     * them directly.
     */
    public static class ViewHolder extends ServiceTypeAdapter.ViewHolder {
        // Contenedores
        private CardView cardView;
        // Vistas
        ImageView imageView;
        TextView nameText, priceText;
        ImageView selectionIcon;

        public ViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            imageView = (ImageView) v.findViewById(R.id.servicio_foto);
            nameText = (TextView) v.findViewById(R.id.servicio_nombre);
            priceText = (TextView) v.findViewById(R.id.servicioRoomService_precioTV);
            selectionIcon = (ImageView) v.findViewById(R.id.servicioRoomService_seleccionado);
        }
    }
}
