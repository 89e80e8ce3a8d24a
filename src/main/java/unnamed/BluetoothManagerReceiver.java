/*
 * Reacts to two broadcasts for one BluetoothManager. Adapter state changes start or stop its
 * workers. The widget's open action sends an open command for the first device with permission.
 * Every state-change broadcast, including the intermediate states, also posts an InicioEventBus
 * event.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.EventBusType.InicioEventBus;
import es.dorbelor.app.WidgetController;

import java.util.List;

public class BluetoothManagerReceiver extends BroadcastReceiver {

    final BluetoothManager manager;

    public BluetoothManagerReceiver(BluetoothManager manager) {
        super();
        this.manager = manager;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		 
	    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
	        // If the extra is missing, 0 matches none of the states checked below.
	        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
	        if (state == BluetoothAdapter.STATE_ON) {
                Log.d(BluetoothManager.getLogTag(), "---------------------------------- BLUETOOTH ON ------------------------------");
                BluetoothManager.startWorkersFor(this.manager);
	        }
            if (state == BluetoothAdapter.STATE_OFF){
                Log.d(BluetoothManager.getLogTag(), "---------------------------------- BLUETOOTH OFF ------------------------------");
                BluetoothManager.stopWorkersFor(this.manager);
            }
	        // Turning off is only logged; the workers stop only at STATE_OFF.
	        if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                Log.d(BluetoothManager.getLogTag(), "----------------------------- BLUETOOTH TURNING OFF ---------------------------");
	        }
			// Posted for every state, including STATE_TURNING_ON, which has no branch of its own
			// above.
			EventBus.getDefault().post(new InicioEventBus());
	    }
        // Checked separately from the state branch. Since the two actions differ, an intent
        // matches at most one of them.
        if(WidgetController.ABRIR_CON_WIDGET.equals(action)){
            Log.d(BluetoothManager.getLogTag(), "ABIRNEDO PUERTA CON WIDGET");
            List<Device> dispositivosConPermiso = this.manager.getDispositivosConPermiso();
            // With several devices, only the first in the returned list is opened. With none,
            // nothing is sent.
            if (!dispositivosConPermiso.isEmpty()) {
                this.manager.abrirPuertaConPermiso(dispositivosConPermiso.get(0).getSerialNumber());
            }
        }
	}

}
