/*
 * Builds two status-bar notifications, one for key permission changes and one for building
 * notifications. Each lists every message received since its list was last cleared. A single
 * synchronized instance holds both lists. Each new message is appended, and the whole notification
 * is rebuilt and posted again under its fixed id, replacing the previous one. The clearing methods
 * empty a list and cancel its notification, so the next message starts again with a count of one.
 */
package es.dorbelor.app.Utilidades.Notificaciones;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import es.dorbelor.app.BaseDatos.Models.NotificationDevice;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Status-bar notifications shown to the user: one for changes in the keys and one for the
 * buildings' notifications, each grouping the messages shown since it was last cleared.
 */
public class GestorNotificacionesMostradas {

    /**
     * notify with the same id replaces a notification, and cancel with that id removes it. The ids
     * also serve as PendingIntent request codes, so the two notifications keep separate extras.
     */
    private static final int ID_LLAVES = 1;
    private static final int ID_NOTIFICACIONES = 2;
    private static final String CANAL = "lockup";

    private static GestorNotificacionesMostradas instancia;

    /**
     * These lists grow until they are cleared; nothing limits their size.
     */
    private final List<String> mensajesLlaves = new ArrayList<>();
    private final List<String> mensajesNotificaciones = new ArrayList<>();
    /**
     * Context of the last message shown.
     */
    private Context context;

    public static synchronized GestorNotificacionesMostradas get() {
        if (instancia == null) {
            instancia = new GestorNotificacionesMostradas();
        }
        return instancia;
    }

    public synchronized void nuevaNotificacion(NotificationDevice notificacion, Context context) {
        // The application context is stored rather than the caller's, so this singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
        // Each line is written as "title: message".
        mensajesNotificaciones.add(notificacion.getTitle() + ": " + notificacion.getMessage());
        mostrar(ID_NOTIFICACIONES, mensajesNotificaciones, R.plurals.mensjaes_notificacion, true);
    }

    public synchronized void nuevoCambioEnPermisos(String mensaje, Context context) {
        this.context = context.getApplicationContext();
        mensajesLlaves.add(mensaje);
        mostrar(ID_LLAVES, mensajesLlaves, R.plurals.mensjaes_cambios_permisos, false);
    }

    public synchronized void borrarMensajesLlavesMostrados(Context context) {
        // The list is emptied before the cancel, so the next key message shows a count of 1.
        mensajesLlaves.clear();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID_LLAVES);
    }

    public synchronized void borrarNotificacionesMostradas(Context context) {
        mensajesNotificaciones.clear();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID_NOTIFICACIONES);
    }

    public synchronized void borrarTodosLosMensajes(Context context) {
        borrarMensajesLlavesMostrados(context);
        borrarNotificacionesMostradas(context);
    }

    /**
     * One notification for the list: the count as title, the last message as text, all of them as
     * lines; a tap opens MainActivity (on the notifications tab for building notifications).
     */
    private void mostrar(int id, List<String> mensajes, int plural, boolean irANotificaciones) {
        // Needs the context and a non-empty list. Both callers set the context and add a message
        // first, so get(size - 1) below always has an element.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.GO_TO_NOTIFICATIONS, irANotificaciones);
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TOP reuses
        // an existing MainActivity and drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extra of the existing PendingIntent when the
        // notification is posted again. FLAG_IMMUTABLE is added only from API 23, where it exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        Notification.InboxStyle estilo = new Notification.InboxStyle();
        for (String mensaje : mensajes) {
            estilo.addLine(mensaje);
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getResources().getQuantityString(plural, mensajes.size(), mensajes.size()))
                .setContentText(mensajes.get(mensajes.size() - 1))
                .setStyle(estilo)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26. Creating the channel again on every
            // post is allowed, because an existing channel with the same id is kept.
            manager.createNotificationChannel(new NotificationChannel(CANAL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CANAL);
        }
        manager.notify(id, builder.build());
    }
}
