/*
 * Start-code dialog opened from the drawer menu. A correct code closes it and opens the RSSI
 * slider screen, and cancel just closes it.
 */
package unnamed;

import android.content.Intent;

import es.dorbelor.app.GUI.ConfiguracionRssi.SliderRssiActivity;
import es.dorbelor.app.GUI.DrawerMenuManager;
import es.dorbelor.app.Utilidades.DialogoCodigoInicio;

public class StartCodeDialog extends DialogoCodigoInicio {
    final DrawerMenuClickListener owner;

    StartCodeDialog(DrawerMenuClickListener drawerMenuClickListener) {
        super();
        owner = drawerMenuClickListener;
    }

    @Override
    public void onCodigoOk() {
        dismiss();
        // The intent is built from the drawer manager's context, reached through the owning
        // listener.
        Intent intent = new Intent(DrawerMenuManager.getContext(owner.manager), SliderRssiActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCancelar() {
        dismiss();
    }
}
