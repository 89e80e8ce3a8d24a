/*
 * Drives a home-screen door-opening widget from the state of ServicioPrincipal's bluetooth
 * manager. Both the system update and the custom ACTUALIZAR_WIDGET broadcast build fresh
 * RemoteViews, fill them through actualizarVista and push them to every instance of this provider.
 * renderWidget sets the handle's background and text and, only in the enabled state, attaches a
 * broadcast with action ABRIR_CON_WIDGET.
 */
package es.dorbelor.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import es.dorbelor.app.BaseDatos.Models.Device;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;

import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetController extends AppWidgetProvider {

    public final static String ACTUALIZAR_WIDGET = "es.dorbelor.app.WidgetController.ACTUALIZAR_WIDGET";
    /**
     * Sent as an implicit broadcast when the enabled handle is tapped.
     */
    public final static String ABRIR_CON_WIDGET = "ABRIR_CON_WIDGET";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them

        RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.widget);
            ComponentName thisWidget = new ComponentName(context,
                    WidgetController.class);

            actualizarVista(views, context);

            // Updating by ComponentName covers all instances, so appWidgetIds is not used.
            appWidgetManager.updateAppWidget(thisWidget, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTUALIZAR_WIDGET.equals(intent.getAction())) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.widget);
            ComponentName cn = new ComponentName(context,
                    WidgetController.class);

            actualizarVista(views, context);

            mgr.updateAppWidget(cn, views);
        }

        // Still called so standard widget broadcasts reach onUpdate.
        super.onReceive(context, intent);
    }

    /**
     * No bluetooth manager or bluetooth off gives disabled with the no-connection text; zero
     * permitted devices gives disabled with the no-permissions text; one gives enabled with its
     * building name; two or more gives enabled with the several-doors text.
     */
    public void actualizarVista(RemoteViews views, Context context){
        if (ServicioPrincipal.getGestorBluetooth() == null) {
            renderWidget(context, views, false, context.getString(R.string.adapter_estado_bluetooth_sin_conexion));
        } else {
            if (ServicioPrincipal.getGestorBluetooth().isBluetoothEnabled()) {
                List<Device> listaDispositivos =  ServicioPrincipal.getGestorBluetooth().getDispositivosConPermiso();
                if (listaDispositivos.size() > 0) {
                    if (listaDispositivos.size() > 1){
                        renderWidget(context, views, true, context.getString(R.string.abrir_varias_puertas));
                    }else {
                        renderWidget(context, views, true,listaDispositivos.get(0).getBuildingName());
                    }
                } else {
                    renderWidget(context, views, false, context.getString(R.string.adapter_estado_bluetooth_sin_permisos));
                }
            } else {
                renderWidget(context, views, false, context.getString(R.string.adapter_estado_bluetooth_sin_conexion));
            }
        }
    }

    private void renderWidget (Context context, RemoteViews views, boolean activado, String texto) {
        PendingIntent pi = null;
        // Clearing first means a disabled render keeps pi null in the final call, so the handle
        // has no click action.
        views.setOnClickPendingIntent(R.id.widgetTirador, pi);
        if (activado) {
            views.setInt(R.id.widgetTirador, "setBackgroundResource", R.drawable.tirador_widget_enabled);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across renders.
            pi = PendingIntent.getBroadcast(context, 0, new Intent(ABRIR_CON_WIDGET),  PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            views.setInt(R.id.widgetTirador, "setBackgroundResource", R.drawable.tirador_widget_disabled);
        }
        views.setTextViewText(R.id.texto, texto);
        views.setOnClickPendingIntent(R.id.widgetTirador, pi);

    }
}
