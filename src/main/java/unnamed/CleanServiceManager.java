/*
 * Room-cleaning service manager that CleanClickListener creates on each click. It passes the
 * permission id, fragment manager and context to its base class and keeps the listener that
 * created it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import es.dorbelor.app.GUI.Secciones.Inicio.GestorServicioHoteles;

/**
 * Gestor del servicio de limpieza de la habitación
 */
class CleanServiceManager extends GestorServicioHoteles
{
    final CleanClickListener parent;

    CleanServiceManager(CleanClickListener parent, int permissionId, FragmentManager fragmentManager, Context activity)
    {
        super(permissionId, fragmentManager, activity);
        this.parent = parent;
    }

    @Override
    public void onResult(Boolean success)
    {

    }
}
