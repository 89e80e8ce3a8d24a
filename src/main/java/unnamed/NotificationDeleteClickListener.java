/*
 * Positive-button handler of the delete-notification dialog: it deletes the notification at the
 * stored list index and then refreshes the fragment's view.
 */
package unnamed;

import android.content.DialogInterface;

import es.dorbelor.app.GUI.Secciones.Notificaciones.FragmentNotification;

class NotificationDeleteClickListener implements DialogInterface.OnClickListener {
    final NotificationItemClickListener parent;
    /**
     * Index captured at long-press time; it must still match the fragment's list when the button
     * is pressed.
     */
    final int position;

    NotificationDeleteClickListener(NotificationItemClickListener notificationItemClickListener, int position) {
        parent = notificationItemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentNotification.getNotifications(parent.fragment).get(position).delete();
        parent.fragment.actualizarVista();
    }
}
