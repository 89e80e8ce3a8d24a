package es.dorbelor.app.GUI.Secciones.Servicios.Service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.BaseDatos.Models.Service;

import unnamed.ContractButtonListener;
import unnamed.BackButtonListener;

/**
 * Detail screen with title, long description and an optional contract button.
 */
public class FragmentServicioInfo extends Fragment {

    // Atributos

    private Service service;

    /*
     * Constructor
     */

    public FragmentServicioInfo() {
        // Required empty public constructor
    }

    // FUNCIONES

    public static Service getService(FragmentServicioInfo sif){
        // Static accessor for the private service field.
        return sif.service;
    }

    /**
     * Must be called before the fragment is added. The service's id goes in the arguments too, from
     * which onCreateView loads the service when the system makes the fragment again.
     */
    public void setData(Service service){
        this.service = service;
        Bundle args = new Bundle();
        args.putInt("idService", service.getIdService());
        setArguments(args);
    }

    /**
     * Muestra la información detallada del servicio.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.screen_service_info, container, false);

        //Recall UI
        ImageView imageIV = (ImageView)view.findViewById(R.id.servicio_foto);
        TextView nameServiceTV = (TextView)view.findViewById(R.id.servicio_nombre);
        TextView descriptionTV = (TextView)view.findViewById(R.id.servicio_descripcion);
        Button rightBurron = (Button) view.findViewById(R.id.servicio_contratar);

        if (service == null) {
            service = Service.getByIdservice(getArguments().getInt("idService"));
        }

        // Descargar imagen
        int idEdif = service.getServiceType().getBuilding().getIdBuilding();
        Glide.with(getActivity())
                .load(GestorServicios.getServiceImage(service.getImageId(), idEdif, getActivity()))
                .thumbnail(0.1f)
                .into(imageIV);
        // Información
        nameServiceTV.setText(service.getTitle());
        descriptionTV.setText(service.getLongDescription());
        String buttonText = service.getTextButton();
        // A null button text falls back to boton_contratar.
        rightBurron.setText(buttonText == null ? getString(R.string.boton_contratar) : buttonText);
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        rightBurron.setVisibility(service.isShowButton() ? View.VISIBLE : View.INVISIBLE);

        // Listener para el botón contratar
        view.findViewById(R.id.servicio_contratar).setOnClickListener(new ContractButtonListener(this));

        // Listener para el botón volver
        view.findViewById(R.id.servicio_volver).setOnClickListener(new BackButtonListener(this));

        return view;
    }
}
