/*
 * Runs every 5 seconds on the manager's handler. It calls checkTiempos on
 * getDispositivosCercanos() to get a list of serial strings. When that list is non-empty, it posts
 * one InicioEventBus event and then disconnects each serial through the controller. It reposts
 * itself at the end of each run, and stop() removes pending posts from the same handler.
 */
package unnamed;

import android.util.Log;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.EventBusType.InicioEventBus;

import java.util.List;

public class ScanTimeoutTask implements Runnable {

    final BluetoothManager manager;

    public ScanTimeoutTask(BluetoothManager manager){
        this.manager = manager;
    }

    @Override
    public void run() {
        Log.e("DispositivosCercanos", "TRIGGER de la TareaComprobarBluetooth");
        List<String> dispositivosPerdidos = manager.getDispositivosCercanos().checkTiempos();
        // The event is posted once per run, however many serials come back. For example, three
        // serials give one post and three disconnects, and an empty list gives neither.
        if (dispositivosPerdidos.size() > 0){
            EventBus.getDefault().post(new InicioEventBus());
            for (String serialPerdido : dispositivosPerdidos) {
                this.manager.controller.desconectarDispositivo(serialPerdido);
            }
        }
        this.manager.handler.postDelayed(this, 5000);
    }

    public void stop(){
        this.manager.handler.removeCallbacks(this);
    }
}
