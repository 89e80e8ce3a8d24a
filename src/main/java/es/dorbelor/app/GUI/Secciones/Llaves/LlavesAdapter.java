/*
 * Binds Permission objects to item_list_mi_llave cards. The building and door names come from the
 * permission's device, and the two dates go through Utilidades. The list belongs to the owning
 * fragment: setData only swaps the reference, and FragmentLlaves calls notifyDataSetChanged after
 * it.
 */
package es.dorbelor.app.GUI.Secciones.Llaves;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.Utilidades;

import java.util.List;

/**
 * Tarjetas de permisos: edificio, puerta, fecha de entrada y fecha de salida.
 */
public class LlavesAdapter extends RecyclerView.Adapter<LlavesAdapter.ViewHolder> {

    private List<Permission> mDataset;

    public LlavesAdapter(List<Permission> dataSet) {
        this.mDataset = dataSet;
    }

    public void setData(List<Permission> dataSet) {
        this.mDataset = dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_mi_llave, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Permission permission = mDataset.get(position);
        // Each permission needs a device here, since both names are read from it.
        holder.buildingText.setText(permission.getDevice().getBuildingName());
        holder.doorText.setText(permission.getDevice().getDoorName());
        // Las fechas se muestran en formato europeo; sin fecha queda vacío
        holder.dateInText.setText(Utilidades.changeToEuropeanFormatDateTime(permission.getDateIn()));
        holder.dateOutText.setText(Utilidades.changeToEuropeanFormatDateTime(permission.getDateOut()));
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor and setData need a list, even an empty
        // one.
        return mDataset.size();
    }

    /**
     * Vistas de una tarjeta de permiso (item_list_mi_llave).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The four views are looked up once when the holder is made, so each bind only sets text
         * on them.
         */
        TextView buildingText, doorText, dateInText, dateOutText;

        public ViewHolder(View v) {
            super(v);
            buildingText = (TextView) v.findViewById(R.id.llave_edificio);
            doorText = (TextView) v.findViewById(R.id.llave_puerta);
            dateInText = (TextView) v.findViewById(R.id.llave_fecha_entrada);
            dateOutText = (TextView) v.findViewById(R.id.llave_fecha_salida);
        }
    }
}
