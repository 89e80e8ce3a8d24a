package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;
import es.dorbelor.app.GUI.Secciones.Inicio.GestorServicioHoteles;

/**
 * Holds the state chosen at click time, so the fragment is updated with that value once the
 * request succeeds.
 */
class NotDisturbCallback extends GestorServicioHoteles {
    final NotDisturbClickListener outer;
    final boolean notDisturb;

    NotDisturbCallback(NotDisturbClickListener notDisturbClickListener, int idPermission, FragmentManager fragmentManager, Context context, boolean notDisturb) {
        super(idPermission,fragmentManager,context);
        outer = notDisturbClickListener;
        this.notDisturb = notDisturb;
    }

    /**
     * On success writes the click-time state into the fragment; then redraws the home view.
     */
    @Override
    public void onResult(Boolean resultado) {
        if (resultado) {
            outer.fragment.setNotDisturbState(notDisturb);
        }
        outer.fragment.refreshViews();
    }
}
