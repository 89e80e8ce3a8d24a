package es.dorbelor.app.Utilidades.Notificaciones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Badge;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.BaseDatos.TiposObjetos.BadgeType;
import es.dorbelor.app.EventBusType.BadgeEventBus;

/**
 * Fired by the alarm GestorVersiones sets for a notification with a time slot: shows it as the
 * immediate branch there does.
 */
public class NotificacionProgramada extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationDevice notification = NotificationDevice.getByIdNotification(intent.getIntExtra("notificacionId", 0));
        // A notification deleted since it was scheduled is not shown.
        if (notification != null) {
            GestorNotificacionesMostradas.get().nuevaNotificacion(notification, context);
            notification.setDisplayedFlag(true);
            notification.save();
            Badge badge = Badge.getByIdBuilding(notification.getDevice().getIdBuilding());
            badge.setUnseenNotifications(badge.getUnseenNotifications() + 1);
            badge.save();
            EventBus.getDefault().post(new BadgeEventBus(notification.getDevice().getIdBuilding(), BadgeType.BADGE_NOTIFICATION));
        }
    }
}
