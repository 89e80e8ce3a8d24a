/*
 * Helpers that recognise door devices by their advertised name and derive a serial from a name or
 * a string. They also return the stored Device when the user holds a usable active permission for
 * it.
 */
package es.dorbelor.app.Bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.TiposObjetos.TipoPase;

public class GestorDispositivos {

    public static final String LOCKUP_DEVICE_NAME = "LockUp";

    //Esto verifica por el nombre del dispositivo
    public static boolean esLockUp(BluetoothDevice bluetoothDevice) {
        // A null name never matches, and the prefix check is case-sensitive.
        return bluetoothDevice.getName() != null && bluetoothDevice.getName().startsWith(LOCKUP_DEVICE_NAME);
    }

    //Esto lo saca a partir del nombre
    public static String getSerialNumber(BluetoothDevice bluetoothDevice) {
        try {
            // Drops the first six characters, so the name "LockUp1234" yields "1234". A null
            // device, a null name or a name of six characters or fewer yields the empty string.
            String codigoEmpresaDevice = bluetoothDevice != null && bluetoothDevice.getName() != null && bluetoothDevice.getName().length() > 6 ? bluetoothDevice.getName().substring(6) : "";
            return codigoEmpresaDevice;
        } catch (NumberFormatException e) {
            Log.d("interfazbluetooth", "fallo en la conversion, no es un numero entero");
            e.printStackTrace();
        }
        return "";
    }

    //Esto lo saca a partir de una cadena
    public static String getSerialNumber(String serialNumberDltcSinEmpresaCodigo) {
        try {
            // Applies the same six-character cut to a plain string: "abcdef42" gives "42" and
            // "abcdef" gives the empty string.
            String codigoEmpresaDevice = serialNumberDltcSinEmpresaCodigo.length() > 6 ? serialNumberDltcSinEmpresaCodigo.substring(6) : "";
            return codigoEmpresaDevice;
        } catch (NumberFormatException e) {
            Log.d("interfazbluetooth", "fallo en la conversion, no es un numero entero");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when the serial is unknown, when the lookup throws, or when no permission
     * qualifies.
     */
    public static Device getDispositivoIfPermiso(String serialNumber, Context context) {
        Device dispositivoFromRealm=null;
        try {
            dispositivoFromRealm = Device.getDeviceBySerialNumber(serialNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dispositivoFromRealm != null) {
            // Permissions are checked in stored order and the first usable active one wins. A PASE
            // permission is skipped while the phone's time is not automatic, so a later non-PASE
            // permission can still return the device.
            for (Permission permiso : Permission.getAllByDevice(dispositivoFromRealm.getIdDevice())) {
                if (permiso.getType() == TipoPase.PASE && !UtilidadesBluetooth.isAutomaticTimeSystem(context)) {
                    Log.e("GestorDispositivos", "--------------NO TIENE LA HORA EN AUTOMATICO------------");

                } else {
                    if (permiso.isActivo()) {

                        return dispositivoFromRealm;

                    }
                }
            }
        } else {
            Log.d("GestorDispositivos", "el dipsoitivo no esta en la base de datos local, no tiene permiso: " + serialNumber);
            return null;
        }
        Log.d("GestorDispositivos", "no tiene permisos activos para ese dispositivo");
        return null;
    }

}
