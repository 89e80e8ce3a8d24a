/*
 * Seeds a fixed master door: a test-category device with a fixed id and serial number, plus an
 * owner permission on it for the current user. MainApplication calls it only when no permission
 * with that id is stored.
 */
package es.dorbelor.app;

import android.content.Context;

import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;
import es.dorbelor.app.BaseDatos.TiposObjetos.CategoriaPuerta;
import es.dorbelor.app.BaseDatos.TiposObjetos.TipoPase;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

public class MeterPermisoPuertaMaestra {

    public static final int ID_PUERTA_MAESTRA = 9999999;
    public static final String SERIAL_NUMBER_PUERTA_MAESTRA = "11111";

    /**
     * Mete el dispositivo y el permiso especial de la puerta maestra.
     */
    public static void insertarPermisoPuertaMaestra(Context context){

        Device puertaPrincipal = new Device();
        puertaPrincipal.setActive(true);
        puertaPrincipal.setIdDevice(ID_PUERTA_MAESTRA);
        puertaPrincipal.setCategory(Categoria.TEST);
        puertaPrincipal.setCode("00003");
        puertaPrincipal.setSerialNumber(SERIAL_NUMBER_PUERTA_MAESTRA);
        puertaPrincipal.setDoorCategory(CategoriaPuerta.PUERTA);
        // The device is saved first so the permission below references a stored row.
        puertaPrincipal.save();

        //Meterlo como permiso de propietario.
        Permission perPuertaPrincipal = new Permission();
        perPuertaPrincipal.setIdPermission(ID_PUERTA_MAESTRA);
        perPuertaPrincipal.setVersion("2010-10-10 10:10:10");
        perPuertaPrincipal.setDevice(puertaPrincipal);
        perPuertaPrincipal.setPasses(false);
        perPuertaPrincipal.setType(TipoPase.PROPIETARIO);
        // Takes the receiving user id from shared preferences at the moment of insertion.
        perPuertaPrincipal.setIdUserReceive(GestorSharedPreferences.get(context).getIdUsuario());
        perPuertaPrincipal.save();

    }
}
