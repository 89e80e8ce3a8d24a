/*
 * Only refreshes the home fragment's Bluetooth door list, a lighter step than the full
 * initialization runnable.
 */
package unnamed;

import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;

public class InicioRefreshRunnable implements Runnable
{
    final FragmentInicio fragment;

    public InicioRefreshRunnable(FragmentInicio fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.updateBluetoothDoors();
    }
}
