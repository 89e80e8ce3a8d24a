/*
 * Toggles do-not-disturb for the home screen's active permission. A click records an analytics
 * event labelled with the device's building and door names, then asks a NotDisturbCallback to
 * request the inverted state. For example, a current state of false sends true.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.Analytics.AnalyticsManager;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;
import es.dorbelor.app.R;

public class NotDisturbClickListener implements View.OnClickListener{
    final FragmentInicio fragment;

    public NotDisturbClickListener(FragmentInicio fragmentInicio) {
        fragment = fragmentInicio;
    }

    @Override
    public void onClick(View v) {
        Permission permiso = fragment.findActivePermission();
        // With no active permission the click is ignored, so no event is recorded and no request
        // is sent.
        if (permiso != null){
            AnalyticsManager.getInstance().trackEvent(fragment.getString(R.string.category_ui_action),fragment.getString(R.string.evento_boton_descanso),
                    fragment.getString(R.string.label_descanso_board,permiso.getDevice().getBuildingName(),permiso.getDevice().getDoorName()));
            // The negated state goes both to the request and to the callback, which stores it
            // once the server accepts it.
            final boolean nuevoEstado = !permiso.getNotDisturbState();
            new NotDisturbCallback(this, permiso.getIdPermission(), fragment.getChildFragmentManager(),
                    fragment.getActivity(), nuevoEstado).onNotDisturbClicked(nuevoEstado);
        }
    }
}
