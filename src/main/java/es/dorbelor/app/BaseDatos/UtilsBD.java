/*
 * Empties the cached ActiveAndroid tables that GestorVersiones fills, removing permissions,
 * notifications, services, service types, devices, buildings and badges. CheckIn is not among
 * them.
 */
package es.dorbelor.app.BaseDatos;

import android.content.Context;

import com.activeandroid.query.Delete;

import es.dorbelor.app.BaseDatos.Models.Badge;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.BaseDatos.Models.ServiceType;

public class UtilsBD {

    /**
     * The context is not used; the call behaves exactly like vaciarBaseDeDatos.
     */
    public static void borrarBaseDeDatos(Context context){
        vaciarBaseDeDatos();
    }

    public static void vaciarBaseDeDatos(){
        // Rows that point to others (permissions, notifications, services) go before the devices,
        // service types and buildings they reference.
        new Delete().from(Permission.class).execute();
        new Delete().from(NotificationDevice.class).execute();
        new Delete().from(Service.class).execute();
        new Delete().from(ServiceType.class).execute();
        new Delete().from(Device.class).execute();
        new Delete().from(Building.class).execute();
        new Delete().from(Badge.class).execute();
    }
}
