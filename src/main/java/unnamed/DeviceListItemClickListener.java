/*
 * Forwards the position of a tapped row in the device list dialog to the dialog's callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import es.dorbelor.app.GUI.DialogListDevices;

/**
 * Listener que responde al click sobre uno de los dispositivos de la lista del dispositivo
 */
public class DeviceListItemClickListener implements AdapterView.OnItemClickListener {
    final DialogListDevices dialog;


    public DeviceListItemClickListener(DialogListDevices dialogListDevices) {
        super();
        dialog = dialogListDevices;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only the position is passed. The row view and id are dropped, so the callback must map
        // the index itself.
        dialog.callback.onItemClicked(position);

    }
}
