package es.dorbelor.app.GUI.Secciones.Llaves;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import es.dorbelor.app.R;

/**
 * Vistas de una tarjeta de permiso (item_list_mi_llave).
 */
public class LlavesAdapter$ViewHolder extends RecyclerView.ViewHolder {

    TextView buildingText, doorText, dateInText, dateOutText;

    public LlavesAdapter$ViewHolder(View v) {
        super(v);
        buildingText = (TextView) v.findViewById(R.id.llave_edificio);
        doorText = (TextView) v.findViewById(R.id.llave_puerta);
        dateInText = (TextView) v.findViewById(R.id.llave_fecha_entrada);
        dateOutText = (TextView) v.findViewById(R.id.llave_fecha_salida);
    }
}
