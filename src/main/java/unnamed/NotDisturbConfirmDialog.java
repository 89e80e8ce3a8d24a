/*
 * Confirmation dialog for changing do-not-disturb. Accept sends the state given at construction
 * for the manager's permission, with a HotelServiceCallback, and shows a progress dialog. Cancel
 * does nothing.
 */
package unnamed;

import android.app.ProgressDialog;

import es.dorbelor.app.GUI.Secciones.Inicio.GestorServicioHoteles;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.DialogoConfirmacion;

public class NotDisturbConfirmDialog extends DialogoConfirmacion {
    final GestorServicioHoteles hotelService;
    /**
     * Target state, sent as is; this class does not invert it.
     */
    final Boolean state;

    public NotDisturbConfirmDialog(GestorServicioHoteles gestorServicioHoteles, Boolean state) {
        this.hotelService = gestorServicioHoteles;
        this.state = state;
    }

    @Override
    public void onAceptarClicked() {
        ManejadorRest.updateDoNotDisturbState(GestorServicioHoteles.getIdPermission(this.hotelService), this.state, new HotelServiceCallback(this.hotelService), GestorServicioHoteles.getContext(this.hotelService));
        // Set after the request call; HotelServiceCallback dismisses it on either outcome.
        this.hotelService.progressDialog = ProgressDialog.show(GestorServicioHoteles.getContext(this.hotelService), "", GestorServicioHoteles.getContext(this.hotelService).getString(R.string.dialogo_cargando), true);
    }

    @Override
    public void onCancelarClicked() {
    }
}
