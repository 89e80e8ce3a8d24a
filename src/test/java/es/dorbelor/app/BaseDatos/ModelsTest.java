/*
 * Checks the ActiveAndroid models against the database through their static finders: permissions
 * found by device serial, building and type, buildings with their service types and services,
 * notifications by building, the single check-in row, and the database wipe. Each test saves rows
 * with the models' own constructors and save(), then reads them back only through the finders and
 * relations, so a change to a finder's query shows up here.
 */
package es.dorbelor.app.BaseDatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.activeandroid.query.Select;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import es.dorbelor.app.BaseDatos.Models.Badge;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.CheckIn;
import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.BaseDatos.Models.ServiceType;
import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;
import es.dorbelor.app.BaseDatos.TiposObjetos.CategoriaPuerta;
import es.dorbelor.app.BaseDatos.TiposObjetos.ShowService;
import es.dorbelor.app.BaseDatos.TiposObjetos.TipoPase;

/**
 * The models through their own finders, over the database MainApplication opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Saves a hotel-room device with the given id and serial. The building is set through its
     * setter because the constructor takes none, and the saved instance is returned so it can be
     * used as a foreign key.
     */
    private static Device device(int idDevice, int idBuilding, String serial) {
        Device device = new Device(idDevice, serial, Categoria.HOTEL, "c", "Hotel", "Puerta", true, CategoriaPuerta.HABITACION);
        device.setIdBuilding(idBuilding);
        device.save();
        return device;
    }

    @Test
    public void permissionsFollowTheirDeviceAndReplaceOnTheirId() {
        Device room = device(1, 10, "S1");
        device(2, 10, "S2");
        // Permission 100 on room S1. Its fourth argument, 0, and its final null are compared below
        // with sender 3 and with the do-not-disturb state after the replacement.
        new Permission(100, room, 7, 0, "2020-01-01 00:00:00", "2030-01-01 00:00:00", TipoPase.PASE, "v1", true, false, null).save();

        // The serial lookup goes through the device; S2 has no permission, so one row comes back.
        List<Permission> found = Permission.getAllBySerialNumber("S1");
        assertEquals(1, found.size());
        assertEquals(1, found.get(0).getDevice().getIdDevice());
        assertEquals(TipoPase.PASE, found.get(0).getType());
        assertTrue(found.get(0).isPasses());
        // A null last argument is stored as null, not false; after the replacement below it reads
        // TRUE.
        assertNull(found.get(0).getNotDisturbState());

        // The same permission id from the server again replaces the row.
        new Permission(100, room, 7, 3, "2020-01-01 00:00:00", "2030-01-01 00:00:00", TipoPase.PASE, "v2", false, false, true).save();
        // Reading by the device's building, 10, still gives one row, so the second save with id
        // 100 replaced the row rather than adding one.
        found = Permission.getAllByBuilding(10);
        assertEquals(1, found.size());
        assertEquals("v2", found.get(0).getVersion());
        assertEquals(Boolean.TRUE, found.get(0).getNotDisturbState());
        // Counting by type also finds a single PASE row.
        assertEquals(1, Permission.getAll(TipoPase.PASE).size());
        // Sent by user 3.
        assertEquals(1, Permission.getPassesSend(3).size());

        // Both devices belong to building 10. The combined lookup needs both the building and the
        // serial to match, so S2 in building 11 gives null.
        assertEquals(2, Device.getAllByIdBuilding(10).size());
        assertEquals(2, Device.getDeviceByIdBuildingAndSerialNumber(10, "S2").getIdDevice());
        assertNull(Device.getDeviceByIdBuildingAndSerialNumber(11, "S2"));

        // After delete, the id finder returns null rather than throwing.
        found.get(0).delete();
        assertNull(Permission.getByIdPermission(100));
    }

    @Test
    public void buildingsHoldTheirServicesAndBadge() {
        Building building = new Building(10, "Hotel", null, null, null, Categoria.HOTEL, true, false, true, false, false, false, false, false, false);
        // The building is saved before its service type, which refers to it as a foreign key.
        building.save();
        // The TiposObjetos.ServiceType enum is written out in full because the model class with
        // the same name is imported.
        ServiceType type = new ServiceType(building, "d", 3, 50, "Spa", es.dorbelor.app.BaseDatos.TiposObjetos.ServiceType.SERVICES);
        type.save();
        Service service = new Service();
        service.setIdService(60);
        service.setPrice(9.5);
        service.setShowService(ShowService.WITHOUT_PERMISSION);
        service.setServiceType(type);
        service.save();

        // The service is reached from the building through its types and their services, which
        // walks the reverse foreign-key lists without any id lookup.
        List<Building> all = Building.getAll();
        assertEquals(1, all.size());
        assertTrue(all.get(0).isDoNotDisturbEnabled());
        ServiceType storedType = all.get(0).getListServiceTypes().get(0);
        assertEquals("Spa", storedType.getName());
        Service stored = storedType.getListServices().get(0);
        assertEquals(9.5, stored.getPrice(), 0);
        // Goes the other way, from service to type to building, back to building id 10.
        assertEquals(10, Service.getByIdservice(60).getServiceType().getBuilding().getIdBuilding());
        // A service saved with WITHOUT_PERMISSION reads back as shown.
        assertTrue(stored.isShow());

        // No Badge was saved, yet the lookup for building 10 returns one that can be changed and
        // saved; a second lookup then sees the saved count.
        Badge badge = Badge.getByIdBuilding(10);
        badge.setUnseenKeys(3);
        badge.save();
        assertEquals(3, Badge.getByIdBuilding(10).getUnseenKeys());
    }

    @Test
    public void notificationsOfABuildingComeNewestFirstAndSerializeWithTheirDevice() throws Exception {
        Device door = device(1, 10, "S1");
        Device other = device(2, 20, "S2");
        // Three notifications with rising version strings: two on a device in building 10 and one
        // in building 20.
        new NotificationDevice(1, door, "a", "m", null, true, "2016-05-01 10:00:00", false, false).save();
        new NotificationDevice(2, door, "b", "m", null, true, "2016-06-01 10:00:00", false, true).save();
        new NotificationDevice(3, other, "c", "m", null, true, "2016-07-01 10:00:00", false, false).save();

        // Only building 10's two come back, newest version first, so id 2 leads and id 1 follows.
        List<NotificationDevice> list = NotificationDevice.getAllByBuildingOrderByVersion(10);
        assertEquals(2, list.size());
        assertEquals(2, list.get(0).getIdNotification());
        assertEquals(1, list.get(1).getIdNotification());
        // All three have their sixth argument true; the one whose last argument is true is left
        // out, which gives 2.
        assertEquals(2, NotificationDevice.countAllActiveAndUnread());

        // A Java serialization round trip; the copy still reaches its device's serial, so the
        // device is carried with the notification.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(list.get(0));
        NotificationDevice copy = (NotificationDevice) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("S1", copy.getDevice().getSerialNumber());
    }

    @Test
    public void checkInKeepsOneRow() {
        // Called first so that the row it provides exists before another CheckIn is saved.
        CheckIn.get();
        CheckIn fromServer = new CheckIn();
        fromServer.setNombre("Ana");
        fromServer.save();

        assertEquals("Ana", CheckIn.get().getNombre());
        // After both, the table still has exactly one row, and get() returns the name saved last.
        assertEquals(1, new Select().from(CheckIn.class).count());
    }

    @Test
    public void emptyingTheDatabaseKeepsOnlyTheCheckIn() {
        Building building = new Building(10, "Hotel", null, null, null, Categoria.HOTEL, false, false, false, false, false, false, false, false, false);
        building.save();
        ServiceType type = new ServiceType(building, "d", 3, 50, "Spa", null);
        type.save();
        Service service = new Service();
        service.setServiceType(type);
        service.save();
        // The notification's device comes from a lookup for an id this test never saved.
        new NotificationDevice(1, Device.getByIdDevice(9999999), "a", "m", null, true, "v", false, false).save();
        Badge.getByIdBuilding(10);
        CheckIn.get();

        // After the wipe, every finder below must see empty data, except for the check-in.
        UtilsBD.vaciarBaseDeDatos();

        assertTrue(Building.getAll().isEmpty());
        assertTrue(ServiceType.getAll().isEmpty());
        // The service was saved without an id, so it is looked up by 0.
        assertNull(Service.getByIdservice(0));
        assertNull(Device.getByIdDevice(9999999));
        assertTrue(NotificationDevice.getAllOrderByVersion().isEmpty());
        assertTrue(Permission.getAll(TipoPase.PROPIETARIO).isEmpty());
        // A badge lookup after the wipe still returns one, with zero unseen keys.
        assertEquals(0, Badge.getByIdBuilding(10).getUnseenKeys());
        // The check-in table survives the wipe with exactly its one row.
        assertEquals(1, new Select().from(CheckIn.class).count());
    }
}
