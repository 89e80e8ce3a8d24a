package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.RecyclerItemClickListener;
import es.dorbelor.app.GUI.Secciones.Servicios.FragmentTypeService;

/**
 * Passes card taps and long presses to the fragment using the adapter position.
 */
public class ServiceItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final FragmentTypeService service;

    public ServiceItemClickListener(FragmentTypeService fragmentTypeService) {
        service = fragmentTypeService;
    }

    @Override
    public void onItemClick(View view, int i) {
        service.onCardClick(i);
    }

    @Override
    public void onItemLongPress(View view, int i) {
        service.onCardLongClick(i);
    }
}
