package es.dorbelor.app.GCM;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.TiposObjetos.ActionPushType;
import es.dorbelor.app.BaseDatos.UtilsBD;
import es.dorbelor.app.EventBusType.RegisterEventBus;
import es.dorbelor.app.GUI.Registrar.ManejadorServicioGCM;
import es.dorbelor.app.ServicioLockUp.ServerUpdateService;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.Notificaciones.GestorNotificacionesMostradas;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

/**
 * IntentService runs each intent in turn on a worker thread. GCMBroadcastReceiver starts it
 * holding a wake lock, which must be released on every path.
 */
public class GCMIntentService extends IntentService {

    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // No or an empty extras bundle skips all handling, but the wake lock is still released below.
        if (extras != null && !extras.isEmpty()) {  // has effect of unparcelling Bundle
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                onError(this, extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                onDeletedMessages(this, 13);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                onMessage(this, intent);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    protected void onMessage(Context context, Intent intent) {
        Log.i("GCMIntentService", "Received message: " + intent.getExtras());

        // The action extra is an ActionPushType ordinal, so the enum's declaration order must
        // match the values pushed.
        String acction = intent.getStringExtra("action");

        if(acction != null && !acction.isEmpty()){
                // A non-numeric action or an ordinal outside the enum is logged as not recognised.
                ActionPushType actionPushType;
                try {
                    actionPushType = ActionPushType.values()[Integer.parseInt(acction)];
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    Log.e("GCMIntentService", "Mensaje push no reconocido");
                    return;
                }

                switch (actionPushType){
                    case SYNC:
                        Log.d("GCMIntentService", "Push de sincronizacion");
                        // SYNC, NEWPERMISSION and NOTIFICATION all trigger the same full database
                        // download.
                        new GestorVersiones(context).descargarBaseDatos();
                        break;
                    case DELETEDB:
                        Log.d("GCMIntentService", "Push de borrar base de datos");
                        clearAllData(context);
                        break;
                    case NEWPERMISSION:
                        Log.d("GCMIntentService", "Push de nuevo permiso");
                        new GestorVersiones(context).descargarBaseDatos();
                        break;
                    case UPDATEPUSHID:
                        Log.d("GCMIntentService", "Push de updatepush");
                        ManejadorServicioGCM gcm = new ManejadorServicioGCM(getApplicationContext());
                        gcm.comprobarPushId();
                        break;
                    case NOTIFICATION:
                        Log.d("GCMIntentService", "Push de nueva notificacion");
                        new GestorVersiones(context).descargarBaseDatos();
                        //TODO Preguntar al servicio por la notificacion y mostrarla, y guardarlo en db
                        //TODO Cuando se muestre la notificacion comprobar primero si está activada
                        break;
                    case CONTROL:
                        Log.d("GCMIntentService", "Push de control");
                        //TODO cuando llegue el push, enviar los datos como proceda al servicio
                        break;
                    case START_CLEANING:
                        Log.d("GCMIntentService", "Push de limpiando");
                        //TODO cuando llegue el push, enviar los datos como proceda al servicio
                        break;
                    case STOP_CLEANING:
                        Log.d("GCMIntentService", "Push de dejado de limpiar");
                        //TODO cuando llegue el push, enviar los datos como proceda al servicio
                        break;
                    case PRUEBA_NOTIFICACION:
                        Log.d("GCMIntentService", "Push de nueva notificacion");
                        //TODO cuando llegue el push, enviar los datos como proceda al servicio
                        break;
                    default:
                        Log.d("GCMIntentService", "Push no reconocido");

                }
        }
        else {
            Log.e("GCMIntentService", "Mensaje push no reconocido");
        }
    }


    /**
     * Only logs; no local data is changed when the server reports dropped messages.
     */
    void onDeletedMessages(Context context, int total) {
        Log.i("GCMIntentService", "Received deleted messages notification");
    }

    public void onError(Context context, String errorId) {
        Log.i("GCMIntentService", "Received error: " + errorId);
    }

    /**
     * Local data is wiped before RegisterEventBus is posted, so subscribers refreshing the menu
     * read the cleared state. Both services are stopped last.
     */
    private void clearAllData(Context context){

        // Borrar la base de datos
        UtilsBD.borrarBaseDeDatos(this);

        // Borrar sharedpreferences
        GestorSharedPreferences.deleteSharedPreferences(this);

        //Borrar push mostrados llaves
        GestorNotificacionesMostradas.get().borrarMensajesLlavesMostrados(context);

        // Borrar push mostrados notificaciones
        GestorNotificacionesMostradas.get().borrarNotificacionesMostradas(context);

        //Deregister Usuario y Refrescar el Menu Izquierdo
        EventBus.getDefault().post(new RegisterEventBus());

        //Parar el servicio principal
        Intent servicioShared = new Intent(this, ServicioPrincipal.class);
        // stopService has no effect if the service is not running, so a repeated DELETEDB push is
        // harmless here.
        stopService(servicioShared);

        //Parar el sdk de lockup
        Intent service = new Intent(this, ServerUpdateService.class);
        stopService(service);

    }

}
