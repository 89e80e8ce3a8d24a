/*
 * Applies one connection event from the bus to the home fragment. While the state is CONNECTING it
 * shows the alert and passes it the bus's opening flag. Any other state hides the alert and
 * refreshes the Bluetooth door list.
 */
package unnamed;

import es.dorbelor.app.BaseDatos.TiposObjetos.ConnectionEventType;
import es.dorbelor.app.EventBusType.ConnectionEventBus;
import es.dorbelor.app.GUI.Secciones.Inicio.FragmentInicio;

public class ConnectionEventRunnable implements Runnable
{
    final FragmentInicio fragment;
    final ConnectionEventBus bus;

    public ConnectionEventRunnable(FragmentInicio fragment, ConnectionEventBus bus)
    {
        this.fragment = fragment;
        this.bus = bus;
    }

    @Override
    public void run()
    {
        ConnectionEventType type = bus.getConnectionEventType();

        if (type.equals(ConnectionEventType.CONNECTING))
        {
            //Conexión en proceso
            fragment.showAlert(bus.isAbriendo());
        }
        else
        {
            //Conectado u ocurrió un error
            fragment.hideAlert();
            // This runs both after a finished connection and after an error, so the doors are
            // redrawn either way.
            fragment.updateBluetoothDoors();
        }
    }
}
