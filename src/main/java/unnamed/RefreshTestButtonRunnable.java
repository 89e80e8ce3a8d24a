/*
 * Updates the RSSI test screen once per run. The test button is enabled only when a Bluetooth
 * manager exists, Bluetooth is on and at least one TEST-category device with permission is known.
 * In that case it also stores the time elapsed since activity.startTime in activity.lastTime and
 * shows it in the numero view.
 */
package unnamed;

import android.widget.TextView;

import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;
import es.dorbelor.app.GUI.ConfiguracionRssi.SliderRssiActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;

/**
 * Runnable que refresca el botón de test y el tiempo transcurrido mientras haya dispositivos de test
 */
public class RefreshTestButtonRunnable implements Runnable {
    final SliderRssiActivity activity;

    public RefreshTestButtonRunnable(SliderRssiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no manager yet, the button is disabled and nothing else is checked.
        if (ServicioPrincipal.getGestorBluetooth() == null) {
            activity.findViewById(R.id.slider_rssi__button__test).setEnabled(false);
            return;
        }

        if (ServicioPrincipal.getGestorBluetooth().isBluetoothEnabled()) {
            int nTestDevices = ServicioPrincipal.getGestorBluetooth().getDispositivosDeCategoriaConPermiso(Categoria.TEST).size();
            if (nTestDevices > 0) {
                activity.findViewById(R.id.slider_rssi__button__test).setEnabled(true);
                // With startTime 1000 and currentTimeMillis 4500, lastTime becomes 3500, and
                // TestDataSendClickListener later sends that value as the test result.
                activity.lastTime = System.currentTimeMillis() - activity.startTime;
                ((TextView) activity.findViewById(R.id.numero)).setText(Long.toString(activity.lastTime));

            } else {
                activity.findViewById(R.id.slider_rssi__button__test).setEnabled(false);
            }
        } else {
            activity.findViewById(R.id.slider_rssi__button__test).setEnabled(false);
        }
    }
}
