/*
 * Item listener for the FragmentLlaves list: a tap only records an analytics event, and a long
 * press paints the pressed card with the card_selected colour.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.Analytics.AnalyticsManager;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.GUI.RecyclerItemClickListener;
import es.dorbelor.app.GUI.Secciones.Llaves.FragmentLlaves;
import es.dorbelor.app.R;

public class PermissionItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final FragmentLlaves fragment;

    public PermissionItemClickListener(FragmentLlaves fragmentLlaves) {
        fragment = fragmentLlaves;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped position is not used; every tap logs the same event with the
        // label_crear_permiso label.
        AnalyticsManager.getInstance().trackEvent(fragment.getString(R.string.category_ui_action), fragment.getString(R.string.evento_click_opcion_tap), fragment.getString(R.string.label_crear_permiso));
    }

    @Override
    public void onItemLongPress(View view, int position) {
        view.findViewById(R.id.default_card_view).setBackgroundResource(R.color.card_selected);
        Permission permission = FragmentLlaves.getPermissions(fragment).get(position);
    }
}
