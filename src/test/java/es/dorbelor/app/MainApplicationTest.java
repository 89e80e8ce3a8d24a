/*
 * Checks that starting the app stores exactly one master-door permission. It checks this once
 * after the start Robolectric performs before the test, and again after
 * TestMainApplication.newProcess and a second onCreate. assertMasterDoor looks the permission up
 * by the master door's serial number, then checks its id, its owner pass type, its device and the
 * TEST category.
 */
package es.dorbelor.app;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;
import es.dorbelor.app.BaseDatos.TiposObjetos.TipoPase;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startStoresTheMasterDoorOnce() {
        // Robolectric has started the app (MainApplication.onCreate) before the test.
        assertMasterDoor();

        // A second start of the app over the same database finds the door and adds nothing.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        TestMainApplication.newProcess();
        app.onCreate();
        assertMasterDoor();
    }

    private static void assertMasterDoor() {
        List<Permission> permissions = Permission.getAllBySerialNumber(MeterPermisoPuertaMaestra.SERIAL_NUMBER_PUERTA_MAESTRA);
        // There must be exactly one match, so a second start must not add a duplicate.
        assertEquals(1, permissions.size());
        Permission permission = permissions.get(0);
        assertEquals(MeterPermisoPuertaMaestra.ID_PUERTA_MAESTRA, permission.getIdPermission());
        assertEquals(TipoPase.PROPIETARIO, permission.getType());
        // The device id equals the permission id; both are ID_PUERTA_MAESTRA.
        assertEquals(MeterPermisoPuertaMaestra.ID_PUERTA_MAESTRA, permission.getDevice().getIdDevice());
        assertEquals(Categoria.TEST, permission.getDevice().getCategory());
        // It is also the only permission in the TEST category.
        assertEquals(1, Permission.getAll(Categoria.TEST).size());
    }
}
