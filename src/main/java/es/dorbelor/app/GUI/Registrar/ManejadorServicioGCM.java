/*
 * Manages the device's Google Cloud Messaging registration id. comprobarPushId checks Play
 * Services, loads the id cached in shared preferences and, when none is valid, starts
 * RegisterGcmTask. getRegIdFromGCM makes the blocking register call and caches the result together
 * with the app versionCode. loadStoredRegId treats a cached id from another versionCode as
 * missing, which forces a new registration after an upgrade. renovarPushIdEnServidor reports the
 * id and device details to the server through ManejadorRest.
 */
package es.dorbelor.app.GUI.Registrar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.AlertDialogManager;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;
import es.dorbelor.app.Utilidades.UtilsManifest;

import java.io.IOException;

import unnamed.GcmErrorDialogRunnable;
import unnamed.PushIdRenewCallback;
import unnamed.RegisterGcmTask;

public class ManejadorServicioGCM {
    /**
     * Created in the constructor and created again on demand if it is found null.
     */
    public GoogleCloudMessaging gcm;
    public String  regId;
    public Context context;
    public String  senderId = "YOUR_GCM_SENDER_ID";

    /**
     * Static wrappers that let other classes reach the private load and save methods.
     */
    public static String getStoredRegId(ManejadorServicioGCM manager, Context context){
        return manager.loadStoredRegId(context);
    }

    public static void storeRegId(ManejadorServicioGCM manager, Context context, String regId){
        manager.saveRegId(context, regId);
    }

    public ManejadorServicioGCM(Context context){
        this.context = context;
        gcm = GoogleCloudMessaging.getInstance(context);
    }

    public String getRegId(){
        return regId;
    }

    /**
     * Reads preferences, not the regId field; returns empty when nothing is stored or when the
     * versionCode has changed.
     */
    public String getRegIdFromMemory(){
        return loadStoredRegId(context);
    }

    private void requestNewRegId(){
        RegisterGcmTask task = new RegisterGcmTask(this);
        task.execute(null, null, null);
    }

    /**
     * The register call blocks on the network, so this method must run off the main thread. It
     * returns the new id, which it also saves with the current versionCode. It returns null on
     * IOException and "-1" when Play Services are unavailable.
     */
    public String getRegIdFromGCM(){
        String toret = null;
        if (isPlayServicesAvailable()){
            try {
                if (gcm == null) {
                    gcm = GoogleCloudMessaging.getInstance(context);
                }
                regId = gcm.register(senderId);
                Log.d("ManejadorPush", "Device registered, registration ID=" + regId);
                saveRegId(context, regId);
                toret = regId;

            }catch(IOException ex){
                Log.d("ManejadorPush", "Fallo al registrar GCM");
                ex.printStackTrace();
            }
        }else{
            Log.i("SplashScreenActivity", "No valid Google Play Services APK found.");
            toret = "-1";
        }
        return toret;
    }

    public void comprobarPushId(){
        if (isPlayServicesAvailable()){
            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(context);
            }
            regId = loadStoredRegId(context);
            // Empty means either no stored id or one saved under a different versionCode; only
            // then is a new id requested in the background.
            if (regId.isEmpty()) {
                requestNewRegId();
            }
        }else{
            Log.i("SplashScreenActivity", "No valid Google Play Services APK found.");
            // Without usable Play Services the user sees an error dialog and no registration is
            // attempted.
            AlertDialogManager alertDialogManager = new AlertDialogManager();
            alertDialogManager.showAlertDialog(context, "" + context.getString(R.string.error), context.getString(R.string.google_play_services_error), false);
        }
    }

    public void renovarPushIdEnServidor(String regid, Context context) {
        // Sends the user id, the given push id, the app versionName, the Android version and the
        // Bluetooth mode; PushIdRenewCallback handles the reply.
        String modoBluetooth = GestorSharedPreferences.get(context).getModoFuncionamientoBluetooth().toString();
        ManejadorRest.actualizarDatosSmartphoneEnServidor(
                GestorSharedPreferences.get(context).getIdUsuario(),
                regid,
                UtilsManifest.getPackageInfo(context).versionName,
                Utilidades.getAndroidVersion(),
                modoBluetooth,
                new PushIdRenewCallback(this),
                context);
    }

    private void saveRegId(Context context, String regId){
        // The versionCode is stored beside the id so that loadStoredRegId can discard ids saved by
        // other builds.
        int appVersion = getAppVersionCode(context);
        Log.i("ManejadorPush", "Saving regId on app version " + appVersion);
        GestorSharedPreferences.get(context).setRegId(regId);
        GestorSharedPreferences.get(context).setAppVersion(appVersion);
    }

    private String loadStoredRegId(Context context){
        String toret = GestorSharedPreferences.get(context).getRegId();
        if (toret.isEmpty()) {
            Log.i("registrar", "Registration not found.");
            toret = "";
        } else if (GestorSharedPreferences.get(context).getAppVersion() != getAppVersionCode(context)){
            Log.i("registrar", "App version changed.");
            toret = "";
        }
        return toret;
    }

    /**
     * @return Application's {@code versionCode}.
     */
    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; a failure is rethrown unchecked rather
            // than returned as a code.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private boolean  isPlayServicesAvailable(){
        boolean toret = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A recoverable error shows the Play Services dialog on the UI thread, and this cast
            // requires context to be an Activity in that case.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Activity activity = ((Activity)context);
                activity.runOnUiThread(new GcmErrorDialogRunnable( this,resultCode));
            } else {
                Log.i("registrar", "This device is not supported.");
            }
            // Any result other than SUCCESS, recoverable or not, is reported as unavailable.
            toret = false;
        }
        return toret;
    }
}
