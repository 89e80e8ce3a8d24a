/*
 * Initializes the home fragment by refreshing the Bluetooth doors, loading the building button and
 * updating the service buttons, in that order.
 */
package unnamed;

import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;

public class InicioInitRunnable implements Runnable
{
    final FragmentInicio fragment;

    public InicioInitRunnable(FragmentInicio fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.updateBluetoothDoors();
        fragment.loadBuildingButton();
        fragment.updateServiceButtons();
    }
}
