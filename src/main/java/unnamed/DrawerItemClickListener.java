/*
 * Switches the selected building when a drawer row is tapped, then posts a refresh event and
 * closes the drawer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.EventBusType.ActualizarVistasEventBus;
import es.dorbelor.app.GUI.MainActivity;

/**
 * Listener que se encarga de todo lo que pasa al seleccionar la navigation drawer
 */
public class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;


    public DrawerItemClickListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection happens before the event is posted, so subscribers that refresh their
        // views read the new building.
        activity.selectBuilding(position);
        EventBus.getDefault().post(new ActualizarVistasEventBus());
        MainActivity.getDrawer(activity).closeDrawer();
    }

}
