/*
 * Opens the start-code dialog when the menu item is tapped, and a correct code in that dialog
 * leads on to the RSSI slider screen.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import es.dorbelor.app.GUI.DrawerMenuManager;
import es.dorbelor.app.Utilidades.DialogoCodigoInicio;

/**
 * Listener simple que responde al click sobre algo del menu
 */
public class DrawerMenuClickListener implements View.OnClickListener {

    final DrawerMenuManager manager;

    public DrawerMenuClickListener(DrawerMenuManager drawerMenuManager) {
        manager = drawerMenuManager;
    }

    @Override
    public void onClick(View v) {
        DialogoCodigoInicio dialogo = new StartCodeDialog(this);
        // The manager's context is cast to AppCompatActivity, so it must be one or the cast
        // throws.
        dialogo.show(((AppCompatActivity)DrawerMenuManager.getContext(manager)).getSupportFragmentManager(), "dialogo");
    }
}
