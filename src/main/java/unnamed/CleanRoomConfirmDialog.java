/*
 * Confirmation dialog for a room-cleaning request. Accepting sends it through ManejadorRest with
 * the manager's permission id and context, then shows a progress dialog. Cancelling takes no
 * action.
 */
package unnamed;

import android.app.ProgressDialog;

import es.dorbelor.app.GUI.Secciones.Inicio.GestorServicioHoteles;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.DialogoConfirmacion;

public class CleanRoomConfirmDialog extends DialogoConfirmacion {
    final GestorServicioHoteles hotels;

    public CleanRoomConfirmDialog(GestorServicioHoteles gestorServicioHoteles) {
        this.hotels = gestorServicioHoteles;
    }

    @Override
    public void onAceptarClicked() {
        ManejadorRest.sendCleanRoom(GestorServicioHoteles.getIdPermission(this.hotels), new HotelServiceCallback(this.hotels), GestorServicioHoteles.getContext(this.hotels));
        // Assigned into the manager's progressDialog field, which HotelServiceCallback dismisses
        // first on both success and failure.
        this.hotels.progressDialog = ProgressDialog.show(GestorServicioHoteles.getContext(this.hotels), "", GestorServicioHoteles.getContext(this.hotels).getString(R.string.dialogo_cargando), true);
    }

    @Override
    public void onCancelarClicked() {
    }
}
