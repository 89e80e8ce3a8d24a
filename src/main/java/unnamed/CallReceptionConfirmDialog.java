/*
 * Confirmation dialog for calling reception. Accepting sends the call request through
 * ManejadorRest with the manager's permission id and context, then shows an indeterminate progress
 * dialog. Cancelling does nothing.
 */
package unnamed;

import android.app.ProgressDialog;

import es.dorbelor.app.GUI.Secciones.Inicio.GestorServicioHoteles;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.DialogoConfirmacion;

public class CallReceptionConfirmDialog extends DialogoConfirmacion {
    final GestorServicioHoteles hotels;

    public CallReceptionConfirmDialog(GestorServicioHoteles gestorServicioHoteles) {
        this.hotels = gestorServicioHoteles;
    }

    @Override
    public void onAceptarClicked() {
        ManejadorRest.sendCallReception(GestorServicioHoteles.getIdPermission(this.hotels), new HotelServiceCallback(this.hotels), GestorServicioHoteles.getContext(this.hotels));
        // Stored on the shared manager so HotelServiceCallback can dismiss it when the response or
        // failure arrives.
        this.hotels.progressDialog = ProgressDialog.show(GestorServicioHoteles.getContext(this.hotels), "", GestorServicioHoteles.getContext(this.hotels).getString(R.string.dialogo_cargando), true);
    }

    @Override
    public void onCancelarClicked() {
    }
}
