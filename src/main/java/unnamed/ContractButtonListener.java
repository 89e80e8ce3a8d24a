/*
 * Contract-button handler for FragmentServicioInfo: a click starts a ContratcService purchase for
 * the fragment's current service, passing the child fragment manager and a confirmation text.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.BaseDatos.ServerObjects.ContractedServices;
import es.dorbelor.app.GUI.Secciones.Servicios.Service.ContratcService;
import es.dorbelor.app.GUI.Secciones.Servicios.Service.FragmentServicioInfo;
import es.dorbelor.app.R;

public class ContractButtonListener implements View.OnClickListener {

    final FragmentServicioInfo fragment;

    public ContractButtonListener(FragmentServicioInfo fragmentServicioInfo) {
        fragment = fragmentServicioInfo;
    }

    @Override
    public void onClick(View view) {
        String textButton = FragmentServicioInfo.getService(fragment).getTextButton();
        // Uses the service's own button text as the confirmation label and falls back to the
        // dialogo_confirmacion string when that text is null.
        new ContratcService(fragment.getActivity()).contratarService(fragment.getChildFragmentManager(), new ContractedServices(FragmentServicioInfo.getService(fragment).getIdService(), 1), textButton == null ? fragment.getString(R.string.dialogo_confirmacion) : textButton);
    }
}
