/*
 * Drives phone-number registration: accepting the terms, entering a phone number, obtaining a GCM
 * id, sending the registration to the server and validating the code the user receives. onCreate
 * reads preferences, and checkRegistrationState picks the starting fragment. The fragments report
 * back through the RegistroCallback methods, which show a progress dialog and hand the work to
 * helper threads and Retrofit callbacks that receive this activity. setupDefaultBuilding, reached
 * through the static downloadDefaultBuilding, refreshes user data, downloads the database and
 * requests the default building. DefaultBuildingDownloadCallback then closes the dialog, opens
 * MainActivity, starts ServicioPrincipal and stores the building.
 */
package es.dorbelor.app.GUI.Registrar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.lockup.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroInicio;
import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInManager;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;
import es.dorbelor.app.Utilidades.DialogoAlerta;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;
import es.dorbelor.app.Utilidades.UtilsManifest;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import unnamed.GcmRegIdRunnable;
import unnamed.ShowCodeFragmentRunnable;
import unnamed.ShowPhoneFragmentRunnable;
import unnamed.RegisterUserCallback;
import unnamed.ValidarCodigoThread;
import unnamed.ValidateCodeCallback;

public class RegisterActivity extends AppCompatActivity implements RegistroCallback{

    public static final String REGISTRADO = "com.example.GCM.RegisterActivity.REGISTRADO";
    /**
     * Created at the end of onCreate, after checkRegistrationState has run.
     */
    public ManejadorServicioGCM pushManager;
    public DialogoAlerta  alertManager;
    /**
     * Shown when a phone number or a code is submitted. DefaultBuildingDownloadCallback dismisses
     * it on both success and failure, and it is dismissed at once when too many code failures
     * block validation.
     */
    public ProgressDialog progressDialog;

    // Para las preferencias
    public String phone;
    /**
     * Phone and prefix are kept in memory for RegistrarUsuario; in case 3 of
     * checkRegistrationState they are restored from preferences.
     */
    public String countryCode;
    /**
     * Loaded from preferences in onCreate; onOkCodigoPressed refuses to validate once it reaches
     * 10.
     */
    public int failCount;
    public String pendingCode;
    public Context context;

    public RegisterActivity() {
        super();
        alertManager = new DialogoAlerta();
        failCount = 0;
    }

    /**
     * Static entry points that give helper classes access to private methods.
     */
    public static void hideKeyboard(RegisterActivity activity) {
        activity.hideKeyboardFromFocus();
    }

    public static void downloadDefaultBuilding(RegisterActivity activity) {
        activity.setupDefaultBuilding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Looks up the framework's action bar title view by name. getIdentifier returns 0 when no
        // such id exists, and the view can still be absent from this layout, hence both checks.
        int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        if (titleId > 0) {
            TextView title = (TextView) findViewById(titleId);
            if (title != null) {
                title.setTextColor(Color.WHITE);
            }
        }
        failCount = GestorSharedPreferences.get(this).getContadorFallos();
        context = this;

        // Runs before pushManager is created. Case 3 only posts the switch to the code fragment
        // through a Handler, so that switch happens after onCreate returns.
        checkRegistrationState();

        pushManager = new ManejadorServicioGCM(this);
    }

    private void checkRegistrationState(){

        // The three cases are checked in order; a verified user with a phone number only gets a
        // log line and no fragment.
        if (!GestorSharedPreferences.get(this).getAceptado()){
            //Caso 1: El usuario no tiene aceptados los terminos y condiciones de uso.
            Log.i("registrar", "No esta aceptado. a terminos y condiciones");
            FragmentRegistroInicio regFrag1 = new FragmentRegistroInicio();
            getSupportFragmentManager().beginTransaction().add(R.id.area_fragmentos_registro, regFrag1).commit();
        }else{
            // Asumimos que tiene los terminos y condiciones aceptados
            String numeroTelefono = GestorSharedPreferences.get(this).getTelefono();
            String prefijoTelefono = GestorSharedPreferences.get(this).getCountryCode();

            if (numeroTelefono.isEmpty()){
                // Caso 2: El usuario no ha introducido un numero de telefono
                Log.i("registrar", "No hay telefono. a registrar");
                FragmentRegistroInicio regFrag1 = new FragmentRegistroInicio();
                getSupportFragmentManager().beginTransaction().add(R.id.area_fragmentos_registro, regFrag1).commit();

            }else{
                if (GestorSharedPreferences.get(this).getVerificado() == false){
                    // Caso 3: Se ha introducido el telefono pero el codigo recibido todavia no
                    phone = numeroTelefono;
                    countryCode = prefijoTelefono;
                    CambiarCodigo();
                }else{
                    Log.i("registrar", "ALGO FALLA, no tienes telefono pero estas verificado");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled. Only the home button acts: it hides the keyboard and
        // replaces whatever fragment is shown with the start fragment.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: // back button
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                FragmentRegistroInicio regFrag1 = new FragmentRegistroInicio();
                getSupportFragmentManager().beginTransaction().replace(R.id.area_fragmentos_registro, regFrag1).commit();
                break;
        }
        return true;
    }

    /**
     * Solicitar un nuevo regID asincronamente
     */
    private void startGcmRegistration(){
        // Runs GcmRegIdRunnable on a new thread instead of the UI thread; the progress dialog
        // shown by onOkTelefonoPressed stays up meanwhile.
        new Thread(new GcmRegIdRunnable(this)).start();
    }

    @Override
    public void onAceptarTerminosPressed(){
        // Acceptance is saved first, so a later launch skips case 1 of checkRegistrationState.
        GestorSharedPreferences.get(this).setAceptado(true);
        CambioATelefono();
    }

    @Override
    public void onOkTelefonoPressed(String prefijo, String telefono){
        phone = telefono;
        countryCode = prefijo;
        // The number is kept in fields rather than preferences; the dialog, built with the
        // indeterminate form of show, cannot be cancelled by the user.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando), true);
        startGcmRegistration();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity outright instead of stepping back through fragments.
        finish();
    }

    @Override
    public void onOkCodigoPressed(String codigo){
        progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando), true);
        // With 10 or more stored failures, the dialog is closed at once and an error is shown
        // instead of starting ValidarCodigoThread; a failCount of 9 still validates.
        if (failCount >= 10){
            alertManager.showAlertDialog(getString(R.string.error), getString(R.string.muchos_fallos_cod), getSupportFragmentManager());
            progressDialog.dismiss();
        }else{
            ValidarCodigoThread verificar = new ValidarCodigoThread(this);
            verificar.setCodigo(codigo);
            verificar.start();
        }
    }

    @Override
    public void onEditPressed(){
        // Clears the verified flag, the phone number and the user id but keeps terms acceptance,
        // so the next launch falls into case 2.
        ResetearPreferencias();
        Log.i("registrar", "No hay telefono. a registrar");
        CambioATelefono();
    }

    public void CambioATelefono(){
        // The Handler binds to the calling thread's looper, so these methods must be called from a
        // thread that has one, normally the UI thread; the fragment change runs after the current
        // message.
        Handler uiHandler = new Handler();
        uiHandler.post(new ShowPhoneFragmentRunnable(this));
    }

    public void CambiarCodigo(){
        Handler uiHandler = new Handler();
        uiHandler.post(new ShowCodeFragmentRunnable(this));
    }

    /**
     * Manda los datos del registro al servidor
     */
    public void RegistrarUsuario(String prefijo, String telefono, String pushid){
        Log.d("Registro GCM", "Registrando usuario ");
        String uniquePhoneId = Utilidades.getUniquePhoneId(this);
        String deviceModel = Utilidades.getDeviceName();
        String appVersion = UtilsManifest.getPackageInfo(getApplicationContext()).versionName;
        String osVersion = Utilidades.getAndroidVersion();
        ManejadorRest.regitrarUsuarioEnServidor(
                "+" + prefijo,
                telefono,
                pushid,
                uniquePhoneId,
                "ANDROID",
                deviceModel,
                appVersion,
                osVersion,
                new RegisterUserCallback(this));
    }

    /**
     * Valida el codigo otorgado por el usuario
     */
    public void ValidarCodigo(String codigo){
        Log.d("Registro GCM", "Validando usuario ");

        // Reads ANDROID_ID directly, while RegistrarUsuario takes its id from
        // Utilidades.getUniquePhoneId.
        String uniquePhoneId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The user id comes from preferences; after ResetearPreferencias it is 0.
        ManejadorRest.validarUsuarioEnServidor(GestorSharedPreferences.get(context).getIdUsuario(), codigo, uniquePhoneId, new ValidateCodeCallback(this), context);
    }

    public void ResetearPreferencias(){
        GestorSharedPreferences.get(this).setVerificado(false);
        GestorSharedPreferences.get(this).setTelefono("");
        GestorSharedPreferences.get(this).setIdUsuario(0);
    }

    private void hideKeyboardFromFocus(){
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void setupDefaultBuilding(){

        // User data and the database download are started before the default building request,
        // whose callback finishes this activity.
        CheckInManager.updateUserData(context);
        GestorVersiones manejadorVersiones = new GestorVersiones(context);
        manejadorVersiones.descargarBaseDatos();
        ManejadorRest.getDefaultBuilding(BuildConfig.BUILDING_TAG,
                new DefaultBuildingDownloadCallback(this), context);
    }

    /**
     * Retrofit callback for the default building request; it holds the activity so it can dismiss
     * the dialog and navigate. The activity's progressDialog must be non-null when a reply
     * arrives.
     */
    public static class DefaultBuildingDownloadCallback implements Callback<HashMap> {

        final RegisterActivity activity;

        public DefaultBuildingDownloadCallback(RegisterActivity regAc){
            activity = regAc;
        }

        @Override
        public void success (HashMap responseMap, Response response) {
            // Dismissed first, whatever the reply.
            activity.progressDialog.dismiss();

            if (ManejadorRest.isSuccess(responseMap)) {

                ManejadorRest.printSucces(responseMap);

                // Navigation and the service start happen as soon as the response reports success;
                // finish only schedules the close, so the building handling below still runs.
                Intent intent = new Intent(activity.context, MainActivity.class);
                activity.startActivity(intent);

                Intent intentServicio = new Intent(activity.context, ServicioPrincipal.class);
                activity.startService(intentServicio);

                // Cerrar la activity
                activity.finish();

                if (responseMap.containsKey("building")) {

                    // Fields marked final, transient or static are skipped when mapping into
                    // Building.
                    final Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .create();

                    // With a raw HashMap target, Gson turns JSON arrays into ArrayList, so an
                    // array here is treated as having no building to save.
                    if (responseMap.get("building").getClass().equals(ArrayList.class)) {
                        Log.d("onDefaultBuilding", "el building viene vacio pero esta (posiblemente EXAMPLECORP)");
                    } else {
                        // Turns the generic map value into a typed Building by writing it to JSON
                        // and parsing that back.
                        Building building = gson.fromJson(gson.toJson(responseMap.get("building")), Building.class);
                        building.save();
                        Log.d("onDefaultBuilding", "el building se ha guardado correctamente");

                        // Pedimos los servicios del edificio por defecto.
                        GestorServicios manejadorServicios = new GestorServicios(building.getIdBuilding(), activity.context);
                        // Requests the services of the building just saved, by its id.
                        manejadorServicios.getServicesFromBuilding();
                    }

                    Log.d("onDefaultBuilding", "descarga de default building complete");
                }else{
                    Log.e("RegisterActivity", "Fallo gordo al descargar defoult building: No tiene el edificio");
                }

            } else {
                Log.e("RegisterActivity", "Fallo gordo al descargar defoult building");
            }

        }

        @Override
        public void failure(RetrofitError retrofitError) {
            activity.progressDialog.dismiss();
            Log.e("RegisterActivity", "Fallo gordo al descargar defoult building");
        }

    }
}
