/*
 * Confirmation dialog for contracting a list of services. Accept starts the purchase through
 * ContratcService.requestPurchase, closes this dialog and shows a progress dialog. Cancel only
 * closes it.
 */
package unnamed;

import android.app.ProgressDialog;

import es.dorbelor.app.GUI.Secciones.Servicios.Service.ContratcService;
import es.dorbelor.app.R;
import es.dorbelor.app.Utilidades.DialogoConfirmacion;

import java.util.List;

public class ContractConfirmDialog extends DialogoConfirmacion {
    final ContratcService service;
    final List services;

    public ContractConfirmDialog(ContratcService contratcService, List list) {
        service = contratcService;
        services = list;
    }

    @Override
    public void onAceptarClicked() {
        ContratcService.requestPurchase(service, services, getActivity());
        dismiss();
        // Stored on the ContratcService so ContractCallback can dismiss it whichever way the
        // request ends.
        service.progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.dialogo_cargando), true);
    }

    @Override
    public void onCancelarClicked() {
        dismiss();
    }
}
