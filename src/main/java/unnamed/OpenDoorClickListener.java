/*
 * Sends the open-door request through the Bluetooth manager that ServicioPrincipal holds
 * statically, passing a fixed string as the permission argument.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.ConfiguracionRssi.SliderRssiActivity;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;

/**
 * Listener para el botón de abrir puerta de la pantalla de test de RSSI.
 */
public class OpenDoorClickListener implements View.OnClickListener {

    final SliderRssiActivity activity;

    public OpenDoorClickListener(SliderRssiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every tap passes the same literal, and nothing from the screen or its slider is used.
        ServicioPrincipal.getGestorBluetooth().abrirPuertaConPermiso("11111");
    }
}
