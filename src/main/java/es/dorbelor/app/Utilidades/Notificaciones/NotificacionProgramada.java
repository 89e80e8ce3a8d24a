/*
 * Receives a broadcast with a notification id in the "notificacionId" extra. It loads that
 * NotificationDevice and passes it, with the receiver's context, to
 * GestorVersiones.mostrarNotificacion.
 */
package es.dorbelor.app.Utilidades.Notificaciones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;

/**
 * Fired by the alarm GestorVersiones sets for a notification with a time slot: shows it as the
 * immediate branch there does.
 */
public class NotificacionProgramada extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is missing, 0 is looked up like any other id.
        NotificationDevice notification = NotificationDevice.getByIdNotification(intent.getIntExtra("notificacionId", 0));
        // A notification deleted since it was scheduled is not shown.
        if (notification != null) {
            GestorVersiones.mostrarNotificacion(notification, context);
        }
    }
}
