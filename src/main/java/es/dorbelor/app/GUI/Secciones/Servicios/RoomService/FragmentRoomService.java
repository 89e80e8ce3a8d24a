/*
 * Shows the room-service list for one service type and lets the user pick several services before
 * ordering them together. actualizarVista keeps only services marked to show. onCardClick toggles
 * a card's selection in the RoomServiceAdapter. The toolbar shop action gathers the selected
 * services and hands them to ContratcService, which asks the user to confirm.
 */
package es.dorbelor.app.GUI.Secciones.Servicios.RoomService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import es.dorbelor.app.R;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.BaseDatos.ServerObjects.ContractedServices;
import es.dorbelor.app.GUI.Secciones.Servicios.FragmentTypeService;
import es.dorbelor.app.GUI.Secciones.Servicios.Service.ContratcService;

import java.util.ArrayList;
import java.util.List;

/**
 * Vista de la lista de servicios para entrar al room service.
 */

public class FragmentRoomService extends FragmentTypeService {

    /*
     * Creador
     */

    public FragmentRoomService() {
        // Required empty public constructor
    }

    /**
     * Crea el adaptador.
     */

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built before the base class creates the view, so mAdapter is already set
        // when super.onCreateView runs; it starts from whatever data holds at this point.
        mAdapter = new RoomServiceAdapter(data, getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Filtra los datos.
     */

    @Override
    public void actualizarVista() {
        // A new list is built, so the service type's own list is left untouched; services whose
        // isShow is false never reach the adapter.
        List<Service> copia = new ArrayList<>();
        for(Service s: mServiceType.getListServices()){
            if(s.isShow()) copia.add(s);
        }
        data = copia;
        super.actualizarVista();
    }

    /*
     * Gestores de eventos
     */

    @Override
    public void onCardClick(int position) {
        ((RoomServiceAdapter)mAdapter).toggleSelection(position);
    }

    /*
     * Gestores de los botones de la barra superior
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){

        if (isAdded()){
            // The shop action is made visible only while this fragment is attached to its
            // activity.
            MenuItem item = menu.findItem(R.id.action_shop);
            item.setVisible(true);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_shop:
                onShopClicked();
                break;
        }
        // Every item, the shop action included, still goes on to the base handler, and its result
        // is the one returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pregunta al usuario si quiere contratar los servicios del RoomService.
     */

    public void onShopClicked(){
        RoomServiceAdapter adapter = (RoomServiceAdapter) mAdapter;
        // With nothing selected, a tap on the shop action does nothing.
        if(adapter.getSelectedItemCount() > 0){
            List<ContractedServices> lista = new ArrayList<>();
            for(Service service: adapter.getSelectedItems()){
                // Each selected service is ordered once, with quantity 1, in the order
                // getSelectedItems returns them.
                lista.add(new ContractedServices(service.getIdService(), 1));
            }
            ContratcService csm = new ContratcService(getActivity());
            csm.contratarRoomServices(getChildFragmentManager(), lista);
        }
    }
}
