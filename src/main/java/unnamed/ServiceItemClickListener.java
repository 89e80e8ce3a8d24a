/*
 * Routes RecyclerView item gestures to FragmentTypeService: a tap calls onCardClick and a long
 * press calls onCardLongClick, each with the item's position; the touched view is ignored.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.RecyclerItemClickListener;
import es.dorbelor.app.GUI.Secciones.Servicios.FragmentTypeService;

public class ServiceItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final FragmentTypeService fragment;

    public ServiceItemClickListener(FragmentTypeService fragmentTypeService) {
        fragment = fragmentTypeService;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onCardClick(position);
    }

    @Override
    public void onItemLongPress(View view, int position) {
        fragment.onCardLongClick(position);
    }
}
