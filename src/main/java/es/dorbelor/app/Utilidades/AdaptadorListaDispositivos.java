package es.dorbelor.app.Utilidades;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.dorbelor.app.BaseDatos.Models.Device;

import java.util.List;

/**
 * Adaptador para la lista de dispositivos.
 */
public class AdaptadorListaDispositivos extends ArrayAdapter<Device> {

    /**
     * Contexto de la app.
     */
    private Context context;
    /**
     * Inflador.
     */
    private final LayoutInflater inflater;

    /**
     * Constructor.
     *
     * @param context Contexto de la app.
     */
    public AdaptadorListaDispositivos(Context context) {
        // getView inflates this same two-line layout: text1 shows the building name and text2 the
        // door name.
        super(context, android.R.layout.simple_list_item_2);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Asigna la lista de dispositivos.
     *
     * @param data Lista de dispositivos.
     */
    public void setData(List<Device> data) {
        // The adapter is cleared first, so passing null leaves it empty rather than keeping the
        // old entries.
        clear();
        if (data != null) {
            for (Device appEntry : data) {
                add(appEntry);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // Obtenemos el objeto que corresponde a la posición actual.
        Device appEntry = getItem(position);
        // convertView is never reused, so scrolling inflates a new row every time.
        View view;

        // Se infla una vista nueva para cada fila.
        view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);

        ((TextView) view.findViewById(android.R.id.text1)).setText(appEntry.getBuildingName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(appEntry.getDoorName());
        return view;
    }
}
