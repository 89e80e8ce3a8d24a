/*
 * Keeps the local ActiveAndroid tables in step with the server. descargarBaseDatos asks
 * ManejadorRest for changes since the version kept in GestorSharedPreferences, or wipes the tables
 * and asks for everything on first run, and hands a VersionCallback wrapping this instance.
 * manageData applies a downloaded payload in a fixed order: permissions (with their devices,
 * buildings and badges), then notifications, then pruning of empty buildings. Changes are
 * announced on the default EventBus so screens can refresh, and new notifications are shown at
 * once or scheduled through AlarmManager.
 */
package es.dorbelor.app.BaseDatos;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.lockup.BuildConfig;
import com.sromku.simple.storage.SimpleStorage;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Badge;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.BaseDatos.Models.ServiceType;
import es.dorbelor.app.BaseDatos.ServerObjects.ObjetoDescargaServidor;
import es.dorbelor.app.BaseDatos.TiposObjetos.BadgeType;
import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.EventBusType.BadgeEventBus;
import es.dorbelor.app.EventBusType.LlavesEventBus;
import es.dorbelor.app.EventBusType.NavDreawerEventBus;
import es.dorbelor.app.EventBusType.NotificacionesEventBus;
import es.dorbelor.app.MeterPermisoPuertaMaestra;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Notificaciones.GestorNotificacionesMostradas;
import es.dorbelor.app.Utilidades.Notificaciones.NotificacionProgramada;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;

import java.util.Calendar;
import java.util.List;

import unnamed.VersionCallback;

public class GestorVersiones {
    /**
     * Used for preferences, string resources, the alarm service and internal image storage, so it
     * must stay valid while this manager is in use.
     */
    private Context mContext;

    public GestorVersiones(Context context) {
        mContext = context;
    }

    public void descargarBaseDatos() {
        final GestorSharedPreferences gestorSharedPreferences = GestorSharedPreferences.get(mContext);
        if(!gestorSharedPreferences.getUpdateBD()){
            // First run: wipe local data and request everything since the initial version
            UtilsBD.vaciarBaseDeDatos();
            // The master-door permission is inserted after the wipe, because inserting it first
            // would let vaciarBaseDeDatos delete it again.
            MeterPermisoPuertaMaestra.insertarPermisoPuertaMaestra(mContext);
            ManejadorRest.descargarDatosDelServidor(gestorSharedPreferences.getIdUsuario(),"2010-01-01 01:01:01",new VersionCallback(this),mContext);
            // The flag is set once the request is issued, so every later call takes the
            // incremental branch with the version that guardarVersion stored.
            gestorSharedPreferences.setUpdateBD(true);
        }
        else{
            ManejadorRest.descargarDatosDelServidor(gestorSharedPreferences.getIdUsuario(),sacarVersion(),new VersionCallback(this),mContext);
        }

        // Refreshes services for whatever buildings are in local storage when this loop runs,
        // whichever branch was taken above.
        for(Building building: Building.getAll()){
            GestorServicios gestorServicios = new GestorServicios(building.getIdBuilding(),mContext);
            gestorServicios.getServicesFromBuilding();
        }

    }

    /**
     * Stores the version string that sacarVersion reads back as the starting point of the next
     * incremental download.
     */
    public final void guardarVersion(String version){
        GestorSharedPreferences.get(mContext).setVersion(version);
    }

    private String sacarVersion(){
        return GestorSharedPreferences.get(mContext).getVersion();
    }

    /**
     * idBuilding starts at 0 for each permission and is set only when its device is found, so
     * LlavesEventBus is posted once per permission, carrying 0 when nothing matched.
     */
    public final void manageData(ObjetoDescargaServidor objetoDescargaServidor){
        EventBus eventBus = EventBus.getDefault();
        for(Permission permisoDevice: objetoDescargaServidor.getPermissions()){
            int idBuilding = 0;
            if(!permisoDevice.isDeleted()) {
                // The device is looked up in the same payload by id; a live permission whose
                // device is absent from the payload is skipped and never saved.
                Device device = getDeviceByIdFromArray(objetoDescargaServidor.getDevices(), permisoDevice.getDevice().getIdDevice());
                if(device != null){
                    idBuilding = device.getIdBuilding();
                    // The stored device instance is attached before the permission is saved, so
                    // the permission references a row that already has an id.
                    device = manageDevice(device);
                    boolean buildingCreated = manageBuilding(device);
                    permisoDevice.setDevice(device);
                    permisoDevice.save();
                    // getByIdBuilding creates the badge if missing, so it is never null here;
                    // unseen keys go up by one for each live permission applied to the building.
                    Badge badge = Badge.getByIdBuilding(permisoDevice.getDevice().getIdBuilding());
                    badge.setUnseenKeys(badge.getUnseenKeys()+1);
                    badge.save();
                    GestorNotificacionesMostradas.get().nuevoCambioEnPermisos(mContext.getString(R.string.se_ha_modificado_su_acceso,permisoDevice.getDevice().getBuildingName()), mContext);
                    eventBus.post(new BadgeEventBus(permisoDevice.getDevice().getIdBuilding(), BadgeType.BADGE_KEY));
                    // The drawer is told to rebuild only when manageBuilding inserted a new
                    // building row.
                    if(buildingCreated){
                        eventBus.post(new NavDreawerEventBus());
                    }
                }
            }
            else{
                // Deletion acts on the locally stored permission with the same id; if none is
                // stored, nothing is removed and only the LlavesEventBus with id 0 follows.
                Permission recoveredPermisoDevice  = Permission.getByIdPermission(permisoDevice.getIdPermission());
                if(recoveredPermisoDevice != null) {
                    recoveredPermisoDevice.delete();
                    BluetoothManager bluetoothManager = ServicioPrincipal.getGestorBluetooth();
                    if(bluetoothManager != null){
                        // The serial number comes from the device carried by the incoming
                        // permission, not from the stored one.
                        bluetoothManager.disconnectDevice(permisoDevice.getDevice().getSerialNumber());
                    }
                    Device device = Device.getByIdDevice(recoveredPermisoDevice.getDevice().getIdDevice());
                    if(device != null){
                        idBuilding = device.getIdBuilding();
                        // The device and its notifications go only when no other stored permission
                        // still points to it.
                        deleteDeviceIfNoPermissions(device);
                    }
                }
            }
            eventBus.post(new LlavesEventBus(idBuilding));
        }
        // Runs after every permission is applied, so notifications for devices added in this
        // payload find their device, and those for removed devices are dropped.
        manageNotifications(objetoDescargaServidor.getNotificationDevices());
        // Runs last so buildings left without devices by the deletions above are pruned in the
        // same pass.
        checkBuildings();
    }

    /**
     * Linear scan returning the first device with a matching id, or null when none matches.
     */
    private Device getDeviceByIdFromArray(Device[] devices,int idDevice){
        for(Device device : devices){
            if(device.getIdDevice() == idDevice){
                return device;
            }
        }
        return null;
    }


    /**
     * Inserts the downloaded device when its id is unknown, otherwise copies its data onto the
     * stored row with update; either way the returned instance is saved.
     */
    private Device manageDevice(Device device){
        Device recoveredDevice = Device.getByIdDevice(device.getIdDevice());
        if(recoveredDevice == null){
            Log.d("GestorVersiones","Insertando dispositivo");
            recoveredDevice = device;

        }else {
            Log.d("GestorVersiones","Actualizando dispositivo");
            recoveredDevice.update(device);
        }
        recoveredDevice.save();
        return recoveredDevice;
    }

    /**
     * Returns true only when no building with the device's idBuilding existed and a new one was
     * created from the device's building fields.
     */
    private boolean manageBuilding(Device device){
        Boolean building_created = false;
        Building building = Building.getByIdBuilding(device.getIdBuilding());
        if(building == null){
            createBuilding(device);
            building_created = true;
        }else {
            updateBuilding(building,device);
        }
        return building_created;
    }

    private void deleteDeviceIfNoPermissions(Device device){
        if(Permission.getAllByDevice(device.getIdDevice()).isEmpty()){
            deleteNotificationsByDevice(device.getIdDevice());
            device.delete();
        }
    }

    /**
     * Only notification ids not yet stored are handled; already stored ones are not updated.
     * Notifications are saved even when isShow is false, but only shown ones are displayed or
     * scheduled and announced.
     */
    private void manageNotifications(NotificationDevice[] notification_listNotification){

        for (int i = 0;  i< notification_listNotification.length;i++){
            EventBus eventBus = EventBus.getDefault();
            NotificationDevice notification = notification_listNotification[i];
            Device device = Device.getByIdDevice(notification.getDevice().getIdDevice());
            if(device != null) {

                NotificationDevice recoveredNotification = NotificationDevice.getByIdNotification(notification.getIdNotification());
                if(recoveredNotification == null) {
                    Log.d("GestorNotificaciones", "Insertando notificacion");
                    notification.setDevice(device);
                    notification.save();
                    if(notification.isShow()){
                        // No time slot means immediate display; a time slot means an alarm fires
                        // NotificacionProgramada at that moment.
                        if(notification.getTimeSlot()==null){
                            Log.d("GestorNotificaciones", "Mostrando notificaciones");
                            mostrarNotificacion(notification, mContext);
                        }
                        else {
                            scheduleNotificacion(notification);
                        }
                        eventBus.post(new NotificacionesEventBus(notification.getDevice().getIdBuilding()));
                    }
                }
            }
        }
    }

    /**
     * Shows the notification in the status bar, marks it displayed and counts it on its building's
     * badge. NotificacionProgramada does the same when a scheduled one is due.
     */
    public static void mostrarNotificacion(NotificationDevice notification, Context context) {
        GestorNotificacionesMostradas.get().nuevaNotificacion(notification,context);
        notification.setDisplayedFlag(true);
        notification.save();
        Badge badge = Badge.getByIdBuilding(notification.getDevice().getIdBuilding());
        badge.setUnseenNotifications(badge.getUnseenNotifications()+1);
        badge.save();
        EventBus.getDefault().post(new BadgeEventBus(notification.getDevice().getIdBuilding(), BadgeType.BADGE_NOTIFICATION));
    }

    /**
     * The notification id is both the extra and the PendingIntent request code, so each
     * notification gets its own alarm, and FLAG_UPDATE_CURRENT refreshes the extras if the same id
     * is scheduled again. RTC_WAKEUP fires at wall-clock time and wakes the device.
     */
    private void scheduleNotificacion(NotificationDevice notificationDevice) {

        Calendar calendar = Utilidades.stringToAmericanCalendar(notificationDevice.getTimeSlot());
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, NotificacionProgramada.class);
        intent.putExtra("notificacionId",notificationDevice.getIdNotification());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, notificationDevice.getIdNotification(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        Log.d("GestorNotificaciones", "Programada notifiacion: " + notificationDevice.getIdNotification());
    }

    /**
     * Refreshes only name, icons, button, nav icon and category; the enabled and hidden flags keep
     * the values set when the building was created.
     */
    private void updateBuilding(Building building,Device device){
        building.setBuildingName(device.getBuildingName());
        building.setBuildingIcon(device.getBuildingIcon());
        building.setBuildingButton(device.getBuildingButton());
        building.setBuildingNavIcon(device.getBuildingNavIcon());
        building.setCategory(device.getCategory());
        building.save();
    }

    private void createBuilding(Device device){
        // Integer flags become booleans by comparing with zero, e.g. a doNotDisturbEnabled of 2
        // becomes true and 0 becomes false.
        Building building = new Building(device.getIdBuilding(),device.getBuildingName(),device.getBuildingIcon(),
                device.getBuildingButton(),device.getBuildingNavIcon(),device.getCategory(),device.getDoNotDisturbEnabled()!=0,
                device.getCleanTheRoomEnabled()!=0,device.getCallReceptionEnabled()!=0,device.getCategorizedServices()!=0, device.isServicesHidden(),
                device.isCheckinHidden(),device.isHomeHidden(),device.isPermissionsHidden(),
                device.isNotificationsHidden()
                );
        building.save();

        // A new building fetches its services right away, since it missed the loop in
        // descargarBaseDatos.
        GestorServicios gestorServicios = new GestorServicios(building.getIdBuilding(),mContext);
        gestorServicios.getServicesFromBuilding();
    }

    public void checkBuildings(){
        List<Building> buildingList = Building.getAll();
        // Unless BUILDING_TAG is "LOCKUP", a lone building is never pruned, even if it has no
        // devices.
        if(!BuildConfig.BUILDING_TAG.equals("LOCKUP") && buildingList.size() == 1){
            return;
        }
        // Each building is checked twice: before and after its permissionless devices are removed.
        // E.g. a building with two devices and no permissions survives the first check, loses both
        // devices, then is deleted by the second, and the drawer event is posted once.
        boolean eliminado = false;
        for(Building building: buildingList){
            if(deleteIfEmptyBuild(building)){
                eliminado = true;
                continue;
            }

            List<Device> deviceList = Device.getAllByIdBuilding(building.getIdBuilding());
            for(Device device: deviceList){
                if(Permission.getAllByDevice(device.getIdDevice()).size() == 0){
                    deleteNotificationsByDevice(device.getIdDevice());
                    device.delete();
                }
            }
            if(deleteIfEmptyBuild(building)){
                eliminado = true;
            }
        }
        if(eliminado){
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new NavDreawerEventBus());
        }
    }

    /**
     * Deletes the building together with its badge, services, service types and their cached image
     * files when it has no devices, and reports whether it did.
     */
    private boolean deleteIfEmptyBuild(Building building){
        boolean eliminado = false;
        List<Device> deviceList = Device.getAllByIdBuilding(building.getIdBuilding());
        if(deviceList.isEmpty()) {
            // getByIdBuilding creates a badge if missing, so this delete always has a row to act
            // on.
            Badge.getByIdBuilding(building.getIdBuilding()).delete();
            for (ServiceType serviceType : building.getListServiceTypes()) {
                for (Service service : serviceType.getListServices()) {
                    service.delete();
                    deleteImage(service.getImageId());
                }
                serviceType.delete();
                deleteImage(serviceType.getIdImage());
            }
            building.delete();
            eliminado = true;
        }
        return eliminado;
    }

    /**
     * Images live in the services directory of internal storage under the image id followed by the
     * service image suffix.
     */
    private void deleteImage(int imageId){
        SimpleStorage.getInternalStorage(mContext).deleteFile(GestorServicios.SERVICES_IMAGES_DIRECTORY, imageId + GestorServicios.SERVICE_IMAGE_NAME);
    }

    /**
     * Removes every stored notification of the device; used before the device itself is deleted.
     */
    private void deleteNotificationsByDevice(int id_device){
        List<NotificationDevice> deviceList = NotificationDevice.getAllByDevice(id_device);
        for(NotificationDevice notificationDevice:deviceList){
            notificationDevice.delete();
        }
    }



}
