/*
 * Handles taps and long presses on the notification list. A tap shows the notification's alert
 * and, the first time, marks it read, saves it, greys its title and description and logs an
 * analytics event. A long press highlights the card and asks for confirmation before
 * NotificationDeleteClickListener deletes it.
 */
package unnamed;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import es.dorbelor.app.Analytics.AnalyticsManager;
import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.GUI.RecyclerItemClickListener;
import es.dorbelor.app.GUI.Secciones.Notificaciones.FragmentNotification;
import es.dorbelor.app.R;

public class NotificationItemClickListener implements RecyclerItemClickListener.OnItemClickListener{
    final FragmentNotification fragment;

    public NotificationItemClickListener(FragmentNotification fragmentNotification){
        fragment = fragmentNotification;
    }

    @Override
    public void onItemClick(View view, int position){
        NotificationDevice notification = FragmentNotification.getNotifications(fragment).get(position);
        FragmentNotification.showAlertFor(fragment, notification);
        // The read flag makes this block run once per notification, so the event is tracked only
        // on the first read.
        if (!notification.isReadFlag()){

            notification.setReadFlag(true);
            notification.save();
            ((TextView) view.findViewById(R.id.Titulo)).setTextColor(Color.GRAY);
            ((TextView) view.findViewById(R.id.Descripcion)).setTextColor(Color.GRAY);
            AnalyticsManager.getInstance().trackEvent(fragment.getString(R.string.category_ui_action), fragment.getString(R.string.evento_click_opcion_tap), fragment.getString(R.string.label_leer_ticket, notification.getTitle()));
        }
    }

    @Override
    public void onItemLongPress(View view, int position) {
        view.findViewById(R.id.PublicidadInterno).setBackgroundResource(R.color.card_selected);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity(), R.style.AppTheme_Dialog);
        builder.setTitle(this.fragment.getString(R.string.permiso_eliminar_notificacion));
        builder.setMessage(this.fragment.getString(R.string.dialogo_mensaje_borrado));
        // The listener carries this instance and the pressed position, which it uses to find the
        // notification to delete.
        builder.setPositiveButton(this.fragment.getString(R.string.dialogo_aceptar), new NotificationDeleteClickListener(this, position));
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton(this.fragment.getString(R.string.dialogo_cancelar), null);
        builder.show();
    }
}
