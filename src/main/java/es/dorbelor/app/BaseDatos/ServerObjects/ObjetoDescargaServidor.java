/*
 * Holds three arrays read from the server response by Gson. The SerializedName ties
 * notificationDevices to the JSON key notifications, while the other two use their field names.
 * Nothing here assigns them, so a missing key leaves its array null and callers must check.
 */
package es.dorbelor.app.BaseDatos.ServerObjects;

import com.google.gson.annotations.SerializedName;

import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.BaseDatos.Models.Permission;

/**
 * The user's data download from the server: permissions, their devices and the notifications.
 */
public class ObjetoDescargaServidor {

    private Permission[] permissions;
    private Device[] devices;
    @SerializedName("notifications")
    private NotificationDevice[] notificationDevices;

    public Permission[] getPermissions() {
        return permissions;
    }

    public Device[] getDevices() {
        return devices;
    }

    public NotificationDevice[] getNotificationDevices() {
        return notificationDevices;
    }
}
