/*
 * Base of the list screens of one service type. onCreate loads mServiceType from the id in the
 * arguments. onCreateView lays out lista_servicios, gives the RecyclerView the adapter a subclass
 * prepared and adds a click listener built on this fragment, then actualizarVista hands data to
 * the adapter. onCardClick and onCardLongClick do nothing here and are for subclasses to override.
 */
package es.dorbelor.app.GUI.Secciones.Servicios;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.Models.ServiceType;
import es.dorbelor.app.GUI.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceItemClickListener;

/**
 * Lista de los servicios de un tipo de servicio. The container passes the type's id in the
 * arguments (ID_SERVICE_TYPE); subclasses set mAdapter before calling onCreateView and fill data
 * in actualizarVista.
 */
public class FragmentTypeService extends Fragment {

    public static final String ID_SERVICE_TYPE = "idServiceType";

    protected ServiceTypeAdapter mAdapter;
    /**
     * A raw list, empty until a subclass fills it; actualizarVista hands this same reference to
     * the adapter.
     */
    protected List data = new ArrayList();
    protected ServiceType mServiceType;
    protected RecyclerView mRecyclerView;
    protected RecyclerItemClickListener onItemClickListener;

    public FragmentTypeService() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mServiceType stays null, and getInt gives 0 when the key is
            // missing.
            mServiceType = ServiceType.getByIdserviceType(getArguments().getInt(ID_SERVICE_TYPE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lista_servicios, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.servicios_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // Pulsaciones sobre las tarjetas
        onItemClickListener = new RecyclerItemClickListener(getActivity(), new ServiceItemClickListener(this));
        mRecyclerView.addOnItemTouchListener(onItemClickListener);

        actualizarVista();
        return rootView;
    }

    /**
     * Shows data in the list.
     */
    public void actualizarVista() {
        // Needs mAdapter to be set. ServicesContainerFragment also calls this to reload a list
        // that is already shown.
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    public void onCardClick(int position) {
    }

    public void onCardLongClick(int position) {
    }
}
