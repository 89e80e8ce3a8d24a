/*
 * Coordinates discovery and opening of nearby door devices. It builds a BluetoothController from
 * the stored operating mode and receives its scan callbacks. Those callbacks keep the in-range
 * list in DispositivosCercanos and post an InicioEventBus whenever that list's membership changes.
 * A very-near device is opened if the user holds an active permission for it, and door-open tasks
 * always go onto the main looper through handler. A reported opening is published over REST and
 * then surfaces any pending device notifications. The constructor registers a broadcast receiver
 * and creates a MediaPlayer; pararBluetooth unregisters and releases them together with the
 * controller and the workers.
 */
package es.dorbelor.app.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Badge;
import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.TiposObjetos.BadgeType;
import es.dorbelor.app.BaseDatos.TiposObjetos.Categoria;
import es.dorbelor.app.BaseDatos.TiposObjetos.TipoPase;
import es.dorbelor.app.Bluetooth.BluetoothController.BluetoothController;
import es.dorbelor.app.Bluetooth.BluetoothController.BluetoothControllerMomentaneo;
import es.dorbelor.app.Bluetooth.BluetoothController.BluetoothControllerPermanente;
import es.dorbelor.app.Bluetooth.BluetoothController.onBluetoothControllerListener;
import es.dorbelor.app.EventBusType.AutoTimeEventBus;
import es.dorbelor.app.EventBusType.BadgeEventBus;
import es.dorbelor.app.EventBusType.InicioEventBus;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.Notificaciones.GestorNotificacionesMostradas;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;
import es.dorbelor.app.WidgetController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.BluetoothManagerReceiver;
import unnamed.BluetoothStatusChecker;
import unnamed.ScanTimeoutTask;
import unnamed.DoorOpenMainThreadTask;
import unnamed.DoorOpenedCallback;

public class BluetoothManager implements onBluetoothControllerListener {
    private static final String logTag = BluetoothManager.class.getSimpleName();

    /**
     * Handles adapter state changes and widget open requests; it is registered in the constructor
     * and unregistered only in pararBluetooth.
     */
    private final BroadcastReceiver receiver = new BluetoothManagerReceiver(this);

    private DispositivosCercanos dispositivosCercanos;
    public BluetoothController controller;
    private Context context;
    private TipoBluetooth tipoBluetooth;
    private DeviceBatteryManager batteryManager;

    /**
     * The two workers are started and stopped together; stopWorkers nulls them, so the next
     * startWorkers creates fresh instances.
     */
    ScanTimeoutTask bleWorker;
    BluetoothStatusChecker classicWorker;

    /**
     * Door-open tasks are posted here, so they run on the main looper whichever thread triggered
     * them.
     */
    public Handler handler;

    MediaPlayer mediaPlayer;

    /**
     * Static accessors for the receiver and the worker tasks.
     */
    public static String getLogTag() {
        return logTag;
    }

    public static void startWorkersFor(BluetoothManager manager) {
        manager.startWorkers();
    }

    public static void stopWorkersFor(BluetoothManager manager) {
        manager.stopWorkers();
    }

    public BluetoothManager(Context context) {
        this.context = context;
        dispositivosCercanos = new DispositivosCercanos();
        // The controller must exist before isBluetoothEnabled is called, because that method
        // returns false while controller is null.
        configureController();

        handler = new Handler(Looper.getMainLooper());

        // Workers start only if Bluetooth is already on; batteryManager is assigned just after
        // this, and onDeviceScanned depends on it.
        if (isBluetoothEnabled()) startWorkers();
        batteryManager = new DeviceBatteryManager();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(WidgetController.ABRIR_CON_WIDGET);
        this.context.registerReceiver(receiver, filter);

        mediaPlayer = MediaPlayer.create(this.context, R.raw.estadoplanta);
        mediaPlayer.setLooping(false);

    }

    public void activarBluetooth() {

        // After resetearBluetooth the controller is null, so a new one is built here from the mode
        // stored at that moment.
        if (controller == null) configureController();

        // A repeat call while the controller is already scanning only logs.
        if (controller.isScanning()) {
            Log.d(logTag, "EL SERVICIO DE BLUETOOTH YA ESTA ENCENCIDO");
        } else {
            Log.d(logTag, "Encendiendo servicio de bluetooth");
            controller.comenzarEscaneo();
        }
    }

    public void pararBluetooth() {
        Log.e(logTag, "Apagando bluetooth");
        stopWorkers();
        controller.closeController();
        // Android throws IllegalArgumentException when a receiver is unregistered twice, so this
        // method can run only once per instance.
        context.unregisterReceiver(receiver);
        mediaPlayer.release();
    }

    /**
     * Steps run in a fixed order: stop the workers, close the controller, empty the in-range list
     * and notify observers, then rebuild the controller and restart the workers.
     */
    public void resetearBluetooth() {
        Log.d(logTag, "Resetenado bluetooth");

        stopWorkers();

        controller.closeController();
        // Nulling the controller makes activarBluetooth rebuild it through configureController,
        // picking up any change to the stored mode.
        controller = null;
        dispositivosCercanos.limpiarListaDispositivos();
        EventBus.getDefault().post(new InicioEventBus());

        activarBluetooth();
        startWorkers();

    }


    private void configureController() {

        // valueOf throws IllegalArgumentException if the stored string names no BluetoothMode
        // constant.
        BluetoothMode modoBluetooth = BluetoothMode.valueOf(GestorSharedPreferences.get(context).getModoFuncionamientoBluetooth());

        switch (modoBluetooth) {
            // Both BLE-only modes use the momentary controller, while the two SPP modes share the
            // permanent one and differ only in tipoBluetooth.
            case MODE_BLE_BLE:
            case MODE_BLE_TRICK:
                controller = new BluetoothControllerMomentaneo(modoBluetooth, this, context);
                tipoBluetooth = TipoBluetooth.BLE;
                break;
            case MODE_BLE_SPP:
                controller = new BluetoothControllerPermanente(modoBluetooth, this, context);
                tipoBluetooth = TipoBluetooth.BLE;
                break;
            case MODE_CLASICO_SPP:
                controller = new BluetoothControllerPermanente(modoBluetooth, this, context);
                tipoBluetooth = TipoBluetooth.CLASSICO;
                break;
            // Reached only for DEFAULT: it chooses BLE with SPP when the hardware supports BLE and
            // classic SPP otherwise, then saves that choice so later reads skip this branch.
            default:
                if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    controller = new BluetoothControllerPermanente(BluetoothMode.MODE_BLE_SPP, this, context);
                    tipoBluetooth = TipoBluetooth.BLE;
                    GestorSharedPreferences.get(context).setModoFuncionamientoBluetooth(BluetoothMode.MODE_BLE_SPP.toString());
                } else {
                    controller = new BluetoothControllerPermanente(BluetoothMode.MODE_CLASICO_SPP, this, context);
                    tipoBluetooth = TipoBluetooth.CLASSICO;
                    GestorSharedPreferences.get(context).setModoFuncionamientoBluetooth(BluetoothMode.MODE_CLASICO_SPP.toString());
                }
                break;
        }

        // This logs the mode read on entry, so it shows DEFAULT even when the branch above saved
        // another mode.
        Log.d(logTag, "Modo Bluetooth: " + modoBluetooth);
    }

    /**
     * Returns true when any permission for the serial is active, even if the door is out of range
     * and nothing is opened.
     */
    public boolean abrirPuertaConPermiso(String serialNumber) {
        Log.d(logTag, "abrirPuertaConPermiso");
        boolean permiso = false;

        // The loop keeps going after a match; only whether at least one permission is active
        // matters.
        for (Permission p : Permission.getAllBySerialNumber(serialNumber)) {
            if (p.isActivo()) permiso = true;
        }
        if (permiso) {
            BluetoothDevice dispositivoEncontrado = dispositivosCercanos.getDispositivoCercaConSerialNumber(serialNumber);
            if (dispositivoEncontrado != null) {
                Log.d(logTag, "abrirPuerta");

                // The open task receives a LockUpDevice with rssi 0 and a null scan record,
                // carrying only the nearby BluetoothDevice and the serial.
                handler.post(new DoorOpenMainThreadTask(this, new LockUpDevice(dispositivoEncontrado, 0, null, serialNumber)));

            } else {
                Log.d(logTag, "abrirPuertaConPermiso: Fallo al abrir dispositivo abreme, no esta cerca");
            }
        }
        return permiso;
    }

    /**
     * Opens without any permission check as long as the serial is in range; a failure is only
     * logged, and the caller learns nothing.
     */
    public void abrirPuertaConAbreme(String serialNumber) {
        BluetoothDevice dispositivoEncontrado = dispositivosCercanos.getDispositivoCercaConSerialNumber(serialNumber);
        if (dispositivoEncontrado != null) {

            handler.post(new DoorOpenMainThreadTask(this, new LockUpDevice(dispositivoEncontrado, 0, null, serialNumber)));
        } else {

            Log.d(logTag, "abrirPuertaConAbreme: Fallo al abrir dispositivo abreme, no esta cerca");
        }
    }

    /**
     * Works in two passes: first the nearby serials known locally that match the category, then
     * only those with at least one active permission. The break adds each device once.
     */
    public List<Device> getDispositivosDeCategoriaConPermiso(Categoria categoria) {
        List<Device> dispositivosCercanosFiltradosPorCategoria = new ArrayList<Device>();

        for (String serialNumber : dispositivosCercanos.getSerialNumbers()) {
            Device dispositivoRealm = Device.getDeviceBySerialNumber(serialNumber);
            if (dispositivoRealm != null && dispositivoRealm.getCategory() == categoria) {
                dispositivosCercanosFiltradosPorCategoria.add(dispositivoRealm);
            }
        }
        List<Device> devicesWithPermission = new ArrayList<Device>();
        for (Device device : dispositivosCercanosFiltradosPorCategoria) {
            for (Permission permiso : Permission.getAllByDevice(device.getIdDevice())) {
                if (permiso.isActivo()) {

                    devicesWithPermission.add(device);

                    break;
                }
            }
        }
        return devicesWithPermission;
    }

    /**
     * Unlike the other filters, an active PASE permission is not accepted while automatic time is
     * off. Instead it posts an AutoTimeEventBus, once per such permission, and the search goes on
     * to the device's remaining permissions.
     */
    public List<Device> getDeviceByBuildingWithPermission(int idBuilding) {

        List<Device> dispositivosCercanosDelEdificio = new ArrayList<Device>();

        for (String serialNumber : dispositivosCercanos.getSerialNumbers()) {
            Device dispositivoRealm = Device.getDeviceByIdBuildingAndSerialNumber(idBuilding, serialNumber);
            if (dispositivoRealm != null) {
                dispositivosCercanosDelEdificio.add(dispositivoRealm);
            }
        }
        List<Device> devicesWithPermission = new ArrayList<Device>();
        for (Device device : dispositivosCercanosDelEdificio) {
            for (Permission permiso : Permission.getAllByDevice(device.getIdDevice())) {
                if (permiso.isActivo() && !devicesWithPermission.contains(device)) {
                    if (permiso.getType() == TipoPase.PASE && !UtilidadesBluetooth.isAutomaticTimeSystem(context)) {
                        EventBus.getDefault().post(new AutoTimeEventBus());
                    } else {
                        devicesWithPermission.add(device);

                        break;
                    }
                }
            }
        }
        return devicesWithPermission;
    }

    /**
     * Uses the same active-permission filter as the category variant, but with no category or
     * building restriction.
     */
    public List<Device> getDispositivosConPermiso() {
        List<Device> dispositivosCercanosConocidos = new ArrayList<Device>();

        for (String serialNumber : dispositivosCercanos.getSerialNumbers()) {
            Device dispositivoRealm = Device.getDeviceBySerialNumber(serialNumber);
            if (dispositivoRealm != null) {
                dispositivosCercanosConocidos.add(dispositivoRealm);
            }
        }
        List<Device> devicesWithPermission = new ArrayList<Device>();
        for (Device device : dispositivosCercanosConocidos) {
            for (Permission permiso : Permission.getAllByDevice(device.getIdDevice())) {
                if (permiso.isActivo()) {

                    devicesWithPermission.add(device);

                    break;
                }
            }
        }
        return devicesWithPermission;
    }

    public DispositivosCercanos getDispositivosCercanos() {
        return dispositivosCercanos;
    }

    public boolean isBluetoothEnabled() {

        return controller != null ? controller.isBluetoothEnabled() : false;
    }

    @Override
    public void onDeviceScanned(LockUpDevice device) {
        Log.d(logTag, "onDeviceScanned: " + device.getSerialNumber());
        // Every scan, near or not, is passed to the battery tracker.
        batteryManager.checkDeviceBattery(device);
    }

    @Override
    public void onDeviceNear(LockUpDevice device) {
        Log.d(logTag, "onDispositivoEncontrado: " + device.getSerialNumber());
        // The stored mode is re-read on each call. Only the two BLE-only modes mark the entry as
        // BLE, which makes it subject to the 10-second expiry in checkTiempos.
        BluetoothMode modoBluetooth = BluetoothMode.valueOf(GestorSharedPreferences.get(context).getModoFuncionamientoBluetooth());
        boolean isBLE = modoBluetooth == BluetoothMode.MODE_BLE_BLE || modoBluetooth == BluetoothMode.MODE_BLE_TRICK;
        // Observers are notified only for a newly added serial; a repeat report just refreshes
        // that entry's timestamp.
        if (dispositivosCercanos.addDispositivoCerca(device, isBLE)) {
            EventBus.getDefault().post(new InicioEventBus());
        }
    }

    @Override
    public void onDeviceOut(LockUpDevice device) {
        Log.d(logTag, "onDeviceOut: " + device.getSerialNumber());
        // Posts only if the serial was actually in the list.
        if (dispositivosCercanos.removeDispositivoCerca(device.getSerialNumber())) {
            EventBus.getDefault().post(new InicioEventBus());
        }
    }

    @Override
    public void onPuertaAbierta(LockUpDevice device) {
        Log.d(logTag, "onPuertaAbierta: " + device.getSerialNumber());
        Log.d(logTag, "PUERTA ABIERTAAAAA");
        Calendar calendar = Calendar.getInstance();

        DoorOpenedCallback callback = new DoorOpenedCallback(this);

        // Uses the first permission stored for the serial. A door opened through
        // abrirPuertaConAbreme may have none, and then no stored Device either: nothing to report.
        List<Permission> permisos = Permission.getAllBySerialNumber(device.getSerialNumber());
        if (permisos.isEmpty()) return;
        // The opening is reported using the id of the first stored permission.
        ManejadorRest.publicarPuertaAbierta(permisos.get(0).getIdPermission(), callback, context);


        // Pending notifications are surfaced only when the opening was reported, because of the
        // early return above.
        activarNotificacionesDelDispositivo(device.getSerialNumber());
    }

    @Override
    public void onDispositivoMuyCerca(LockUpDevice device) {
        Log.d(logTag, "onDispositivoMuyCerca: " + device.getSerialNumber());
        abrirPuertaConPermiso(device.getSerialNumber());
    }


    /**
     * Requires a stored Device for the serial, since getIdDevice is called on the lookup result
     * without a null check.
     */
    public void activarNotificacionesDelDispositivo(String serialNumber) {
        int numAviso = 0;
        Device device = Device.getDeviceBySerialNumber(serialNumber);
        for (NotificationDevice notificationDevice : NotificationDevice.getAllInactiveByDevice(device.getIdDevice())) {

            Calendar ahora = Calendar.getInstance();
            // A null calendar is treated as having no time slot, so the notification is shown at
            // once.
            Calendar fechaDeAviso = Utilidades.stringToAmericanCalendar(notificationDevice.getTimeSlot());

            if (notificationDevice.isDisplayedFlag() == false && fechaDeAviso == null) {
                showNotification(notificationDevice);
                numAviso++;

            }

            if (notificationDevice.isDisplayedFlag() == false && fechaDeAviso != null) {
                // Calendar.compareTo returns 1 only when now is later. With a slot of 10:00, a
                // check at 10:05 shows the notification, while one at 09:59 leaves it for a later
                // opening.
                if (ahora.compareTo(fechaDeAviso) == 1) {
                    showNotification(notificationDevice);
                    numAviso++;
                }

            }

        }
        // The building badge grows by the count shown in this pass, so 3 unseen plus 2 new gives
        // 5; a Badge must exist for the building.
        if (numAviso > 0) {
            Badge badge = Badge.getByIdBuilding(device.getIdBuilding());
            badge.setUnseenNotifications(badge.getUnseenNotifications() + numAviso);
            badge.save();

            EventBus.getDefault().post(new BadgeEventBus(device.getIdBuilding(), BadgeType.BADGE_NOTIFICATION));
        }
    }

    private void showNotification(NotificationDevice device) {

        // The displayed flag is saved before showing, so a later pass finds it set and skips this
        // notification.
        device.setDisplayedFlag(true);
        device.save();

        GestorNotificacionesMostradas.get().nuevaNotificacion(device, context);

    }



    /**
     * run() is called directly, so each worker's first run happens on the calling thread.
     */
    private void startWorkers() {
        bleWorker = new ScanTimeoutTask(this);
        bleWorker.run();
        classicWorker = new BluetoothStatusChecker(this);
        classicWorker.run();
    }

    /**
     * Null checks let this run even when the workers never started, for example when Bluetooth was
     * off at construction.
     */
    private void stopWorkers() {
        if (bleWorker != null) bleWorker.stop();
        bleWorker = null;
        if (classicWorker != null) classicWorker.stop();
        classicWorker = null;
    }

    public void cambiarRssiNfc(int rssiNfc) {
        controller.setRssiNfc(rssiNfc);
    }

    public void disconnectDevice(String serialNumber) {
        controller.desconectarDispositivo(serialNumber);

        // Posts whether or not the device was connected, so observers always refresh.
        EventBus.getDefault().post(new InicioEventBus());
    }

    public DeviceBatteryManager getBatteryManager() {
        return batteryManager;
    }
}
