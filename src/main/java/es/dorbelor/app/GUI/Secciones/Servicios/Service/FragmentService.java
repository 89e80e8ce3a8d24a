/*
 * Shows the services of one type as cards, each with an info action and a contract action.
 * actualizarVista keeps only services marked to show. The info action opens a FragmentServicioInfo
 * in the parent container and logs an analytics event. The contract action starts a one-service
 * order through ContratcService.
 */
package es.dorbelor.app.GUI.Secciones.Servicios.Service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.dorbelor.app.R;
import es.dorbelor.app.Analytics.AnalyticsManager;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.BaseDatos.ServerObjects.ContractedServices;
import es.dorbelor.app.GUI.Secciones.Servicios.BaseContainerFragment;
import es.dorbelor.app.GUI.Secciones.Servicios.FragmentTypeService;
import es.dorbelor.app.GUI.Secciones.Servicios.OnCardButtonsClickListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentService extends FragmentTypeService implements OnCardButtonsClickListener {

    /*
     * Creador
     */

    public FragmentService() {
        // Required empty public constructor
    }

    /**
     * Crea el adaptador.
     */

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment passes itself as the OnCardButtonsClickListener, so card button taps come
        // back to onInfoButtonPressed and onContratarButtonPressed.
        mAdapter = new ServiceAdapter(data, this, getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Filtra los datos.
     */

    @Override
    public void actualizarVista() {

        List<Service> copia = new ArrayList<>();
        // Without a service type, the list is simply left empty.
        if(this.mServiceType != null) {
            for (Service s : mServiceType.getListServices()) {
                if (s.isShow()) copia.add(s);
            }
        }
        data = copia;
        // The base class's item touch listener is removed before refreshing, leaving taps to the
        // click listeners that ServiceAdapter sets on each card and button.
        mRecyclerView.removeOnItemTouchListener(onItemClickListener);
        super.actualizarVista();
    }

    /*
     * Gestores de eventos
     */

    @Override
    public void onInfoButtonPressed(int position) {
        FragmentServicioInfo fragmentInfo = new FragmentServicioInfo();
        // setData also stores the service id in the new fragment's arguments.
        fragmentInfo.setData((Service)data.get(position));
        // Registro de un evento de usuario
        AnalyticsManager.getInstance().trackEvent(
                getString(R.string.category_button), getString(R.string.see_button),
                getString(R.string.analytics_content, ((Service)data.get(position)).getTitle()));
        ((BaseContainerFragment)getParentFragment()).replaceFragment(fragmentInfo, true);
    }

    @Override
    public void onContratarButtonPressed(int position) {

        ContratcService csm = new ContratcService(getActivity());
        String buttonText = ((Service)data.get(position)).getTextButton();
        // Orders one unit. The dialog title is the service's button text, or the default contract
        // label when that text is null.
        csm.contratarService(getChildFragmentManager(), new ContractedServices(
                        ((Service)data.get(position)).getIdService(),1),
                buttonText == null ? getString(R.string.boton_contratar) : buttonText);
    }
}
