/*
 * Reception-call service manager that CallReceptionClickListener creates on each click. The base
 * class receives the permission id, the child fragment manager and the activity, and this subclass
 * only keeps a reference to the listener that created it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import es.dorbelor.app.GUI.Secciones.Inicio.GestorServicioHoteles;

/**
 * Gestor del servicio de llamada a recepción
 */
class CallReceptionServiceManager extends GestorServicioHoteles
{
    final CallReceptionClickListener parent;

    CallReceptionServiceManager(CallReceptionClickListener parent, int permissionId, FragmentManager fragmentManager, Context activity)
    {
        super(permissionId, fragmentManager, activity);
        this.parent = parent;
    }

    @Override
    public void onResult(Boolean success)
    {

    }
}
