package es.dorbelor.app.REST;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import es.dorbelor.app.BaseDatos.Models.CheckIn;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.BaseDatos.ServerObjects.ContractedServices;
import es.dorbelor.app.BaseDatos.ServerObjects.ServicePermission;
import es.dorbelor.app.REST.Servicios.BatteryService;
import es.dorbelor.app.REST.Servicios.BuildingService;
import es.dorbelor.app.REST.Servicios.DoorService;
import es.dorbelor.app.REST.Servicios.ImageService;
import es.dorbelor.app.REST.Servicios.OpeningTestService;
import es.dorbelor.app.REST.Servicios.RoomAccessService;
import es.dorbelor.app.REST.Servicios.ServicesService;
import es.dorbelor.app.REST.Servicios.UserDataService;
import es.dorbelor.app.REST.Servicios.UserService;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import unnamed.AuthHeaderInterceptor;

/**
 * Static helpers for the REST calls. Every call builds a new RestAdapter and OkHttpClient. Results
 * arrive through the Retrofit Callback, not as return values.
 */
public class ManejadorRest {

    public final static boolean DEBUG = true;

    public final static boolean DEBUG_IMAGENES = false;

    //Variables sobre timeOut
    public final static int REST_TIME_OUT = 30;

    /**
     * Publica la apertura de la puerta en el servidor
     *
     * @param id       int con el id del rom que abrió la puerta
     * @param callback servidor con el mensaje enviado por el servidor
     * @param context  Context
     */
    public static void publicarPuertaAbierta(int id, Callback<HashMap> callback, Context context) {

        RoomAccessService roomAccessService = createAdapter(context).create(RoomAccessService.class);

        roomAccessService.puertaAbierta(id, "", callback);
    }

    /**
     * Decarga todos los datos líticos del servidor
     *
     * @param idUser     int con el id del user que lo pide
     * @param version    String con la versión desde la que se piden los datos
     * @param callback   servidor con el mensaje enviado por el servidor
     * @param context
     */
    public static void descargarDatosDelServidor(int idUser, String version, Callback<HashMap> callback, Context context) {

        UserService userService = createAdapter(context).create(UserService.class);

        // idUser goes as a decimal string. The building token is the same fixed value used by
        // registration and validation.
        userService.obtenerTodo(Integer.toString(idUser), version, "YOUR_BUILDING_TOKEN", callback);
    }

    /**
     * Registra el usuario en el servidor
     *
     * @param countryCode    Code del país
     * @param phoneNumber    Número de teléfono
     * @param idPush         String con el id de Push del dispositivo
     * @param smartphoneId   String con el uuid del dispositivo
     * @param system         tipo de dispositivo
     * @param phoneModel     String con el modelo de teléfono
     * @param version        String con la versión de la app
     * @param androidVersion String con la versión de android
     * @param callback       servid con la respuesta del servidor
     */
    public static void regitrarUsuarioEnServidor(String countryCode, String phoneNumber, String idPush, String smartphoneId, String system, String phoneModel, String version, String androidVersion, Callback<HashMap> callback) {

        //Crear adaptador
        RestAdapter adapter = ManejadorRest.createDefaultAdapter();

        //Crear el servicio
        UserService userService = adapter.create(UserService.class);

        // Built with the default adapter, so no stored REST token is read and no Context is
        // needed; the auth header carries the building token. The body is a flat map of strings
        // with all keys at top level.
        HashMap<String, String> user = new HashMap<>();
        user.put(ConstantesREST.COUNTRY_CODE, countryCode);
        user.put(ConstantesREST.PHONE_NUMBER, phoneNumber);
        user.put(ConstantesREST.SMARTPHONE_ID, smartphoneId);
        user.put(ConstantesREST.PUSH_ID, idPush);
        user.put(ConstantesREST.SYSTEM, system);
        user.put(ConstantesREST.PHONE_MODEL, phoneModel);
        user.put(ConstantesREST.APP_VERSION, version);
        user.put(ConstantesREST.ANDROID_VERSION, androidVersion);
        user.put(ConstantesREST.BUILDING_TOKEN, "YOUR_BUILDING_TOKEN");


        //Lanzar la petición
        userService.RegistrarUsuario(user, callback);
    }

    /**
     * Valida el usuario en el servidor
     *
     * @param id             id del usuario
     * @param codigo         String con el código de validación
     * @param smartphoneUUID String con el uuid del dispositivo
     * @param callback       servidor con la respuesta del servidor
     * @param context
     */
    public static void validarUsuarioEnServidor(int id, String codigo, String smartphoneUUID, Callback<HashMap> callback, Context context) {

        // The user id goes as a decimal string, e.g. 42 becomes "42". The body carries the code,
        // the smartphone id and the building token.
        UserService userService = createAdapter(context).create(UserService.class);

        HashMap<String, String> body = new HashMap<>();

        body.put(ConstantesREST.VALIDATION_CODE, codigo);
        body.put(ConstantesREST.SMARTPHONE_ID, smartphoneUUID);
        body.put(ConstantesREST.BUILDING_TOKEN, "YOUR_BUILDING_TOKEN");

        userService.ValidarUsuario(Integer.toString(id), body, callback);
    }

    /**
     * Envia los datos del smartphone al servidor
     *
     * @param id             int con el id del usuario
     * @param smartphoneUUID String con el push id del dispositivo
     * @param version        String con la versión de la app
     * @param androidVersion String con la versión de android-
     * @param bluetoothMode
     * @param callback       servidor con la respuesta del servidor
     * @param context
     */
    public static void actualizarDatosSmartphoneEnServidor(int id, String smartphoneUUID, String version, String androidVersion, String bluetoothMode, Callback<HashMap> callback, Context context) {

        UserService userService = createAdapter(context).create(UserService.class);

        HashMap<String, String> user = new HashMap<>();
        // The push_id key carries the smartphoneUUID argument.
        user.put(ConstantesREST.PUSH_ID, smartphoneUUID);
        user.put(ConstantesREST.APP_VERSION, version);
        user.put(ConstantesREST.ANDROID_VERSION, androidVersion);
        user.put(ConstantesREST.BLUETOOTH_MODE, bluetoothMode);


        // Unlike registration, the fields are nested: {"user": {"push_id": ..., "app_version":
        // ..., ...}}.
        HashMap<String, Object> body = new HashMap<>();
        body.put(ConstantesREST.USER, user);

        userService.actualizarDatosSmartphone(Integer.toString(id), body, callback);
    }

    /**
     * actualiza el estado de "do not disturb" de un servicio en el servidor
     *
     * @param idPermission  int con el id del permiso
     * @param doNotDisturb boolean con si está o no activo
     * @param callback      servidor con la respuesta del servidor
     * @param context Context
     */
    public static void updateDoNotDisturbState(int idPermission, boolean doNotDisturb, Callback<HashMap> callback, Context context) {

        DoorService doorService = createAdapter(context).create(DoorService.class);

        // A Boolean value makes Gson write a JSON boolean, e.g. {"doNotDisturb": true}, not a
        // string.
        HashMap<String, Boolean> body = new HashMap<>();
        body.put(ConstantesREST.DO_NOT_DISTURB, doNotDisturb);

        doorService.updateDoNotDisturbState(idPermission, body, callback);
    }

    /**
     * Envia la limpieza de la habitacion al servidor
     *
     * @param idPermission int con el id del permiso
     * @param callback  servidor con la respuesta del servidor
     * @param context Context
     */
    public static void sendCleanRoom(int idPermission, Callback<HashMap> callback, Context context) {

        DoorService doorService = createAdapter(context).create(DoorService.class);

        doorService.sendCleanRoom(idPermission, "", callback);
    }

    /**
     * Llama a recepción
     *
     * @param idPermission int con el id del permiso
     * @param callback  servidor con la respuesta del servidor
     * @param context Context
     */
    public static void sendCallReception(int idPermission, Callback<HashMap> callback, Context context) {

        DoorService doorService = createAdapter(context).create(DoorService.class);

        doorService.sendCallReception(idPermission, "", callback);
    }

    /**
     * Enviar los del del test
     *
     * @param idUser         int del usuario
     * @param version        String con la versión de la app
     * @param androidVersion String con la versión de android
     * @param phoneModel     String con el modelo del smartphone
     * @param bluetoothMode
     * @param time           long con el tiempo en el que se ejecutó el test
     * @param callback       servidor con la respuesta del servidor
     * @param context
     */
    public static void enviarDatosDelTestAlServidor(int idUser, String version, String androidVersion, String phoneModel, String bluetoothMode, long time, Callback<HashMap> callback, Context context) {

        OpeningTestService openingTestService = createAdapter(context).create(OpeningTestService.class);

        HashMap<String, String> body = new HashMap<>();
        // Every value is a string: idUser and time are converted, e.g. time 1500 becomes "1500".
        // system is always "ANDROID", whatever the caller passes.
        body.put(ConstantesREST.ID_USER, Integer.toString(idUser));
        body.put(ConstantesREST.APP_VERSION, version);
        body.put(ConstantesREST.ANDROID_VERSION, androidVersion);
        body.put(ConstantesREST.PHONE_MODEL, phoneModel);
        body.put(ConstantesREST.SYSTEM, ConstantesREST.SYSTEM_ANDROID);
        body.put(ConstantesREST.TIME_LAST_CONECTION, Long.toString(time));
        body.put(ConstantesREST.BLUETOOTH_MODE, bluetoothMode);

        openingTestService.EnviarDatosTest(body, callback);
    }

    /**
     * Obtiene los datos de checkIn del usuario
     *
     * @param idUser   int con el id del usuario
     * @param callback servidor con la respuesta del servidor
     * @param context
     */
    public static void  getUserData(int idUser, Callback<HashMap> callback, Context context) {

        // Passing true here only selects BASIC logging. The token is read the same way in both
        // cases.
        UserDataService userDataService = createAdapterWithToken(context, true).create(UserDataService.class);

        userDataService.getCheckInData(idUser, callback);
    }


    /**
     * Envio datos de checkIn
     *
     * @param idUser   int con el id del usuario
     * @param checkIn  CheckIn con las goticas
     * @param passport File con archivo del pasaporte (si existe, si no null)
     * @param visa     File con archivo de la visa (si existe, si no null)
     * @param callback servidor con la respuesta del servidor
     * @param context Context
     */
    public static void envioDatosCheckIn(int idUser, CheckIn checkIn, File passport, File visa, Callback<HashMap> callback, Context context) {
        Log.d("fragment pases","Enviando DatosCheckIn");

        //Datos del usuario
        HashMap<String, TypedString> fields = new HashMap<>();
        // Null fields are sent as empty strings, so every key is always present in the multipart
        // form.
        fields.put(ConstantesREST.USER_DATA_NAME, new TypedString(checkIn.getNombre() != null ? checkIn.getNombre() : ""));
        fields.put(ConstantesREST.USER_DATA_SURNAMES, new TypedString(checkIn.getApellidos() != null ? checkIn.getApellidos() : ""));
        fields.put(ConstantesREST.USER_DATA_ADDRESS, new TypedString(checkIn.getDireccion() != null ? checkIn.getDireccion() : ""));
        fields.put(ConstantesREST.USER_DATA_ORIGIN, new TypedString(checkIn.getOrigin() != null ? checkIn.getOrigin() : ""));
        fields.put(ConstantesREST.USER_DATA_LOCATION, new TypedString(checkIn.getLocalidad() != null ? checkIn.getLocalidad() : ""));
        fields.put(ConstantesREST.USER_DATA_COUNTRY, new TypedString(checkIn.getPais() != null ? checkIn.getPais() : ""));
        fields.put(ConstantesREST.USER_DATA_DNI, new TypedString(checkIn.getDni_nif() != null ? checkIn.getDni_nif() : ""));
        fields.put(ConstantesREST.USER_DATA_COMPRANY_NAME, new TypedString(checkIn.getNombre_compania() != null ? checkIn.getNombre_compania() : ""));
        fields.put(ConstantesREST.USER_DATA_COMPRANY_CIF, new TypedString(checkIn.getCif() != null ? checkIn.getCif() : ""));
        fields.put(ConstantesREST.USER_DATA_COMPRANY_ADDRESS, new TypedString(checkIn.getDireccion_facturacion() != null ? checkIn.getDireccion_facturacion() : ""));

        //Fechas
        fields.put(ConstantesREST.USER_DATA_EXPEDITION_DATE, new TypedString(checkIn.getExpeditionDate() != null ? checkIn.getExpeditionDate() : ""));
        fields.put(ConstantesREST.USER_DATA_BIRTH_DATE, new TypedString(checkIn.getBirthDate() != null ? checkIn.getBirthDate() : ""));
        fields.put(ConstantesREST.USER_DATA_EXPIRED_DATE, new TypedString(checkIn.getExpirationDate() != null ? checkIn.getExpirationDate() : ""));

        //Fotos
        TypedFile dniFront = null;
        TypedFile dniBack = null;

        // The passport goes in the front part and the visa in the back part. Both are labelled
        // image/png whatever the file holds, and each part stays null when its file is null.
        if (passport != null) {
            dniFront = new TypedFile("image/png", passport);
        }
        if (visa != null) {
            dniBack = new TypedFile("image/png", visa);
        }

        // Logging is NONE for this request.
        UserDataService userDataService = createAdapterWithToken(context, false).create(UserDataService.class);
        userDataService.sendCheckInData(idUser, fields, dniFront, dniBack, callback);
    }

    /**
     * Descarga la imagen de empresa correspondiente
     *
     * @param idImage  id de la imagen
     * @param callback servidor con la respuesta del servidor
     * @param context
     */
    public static void getImage(int idImage, Callback<HashMap> callback, Context context) {

        // Logging is NONE here as well.
        ImageService imageService = createAdapterWithToken(context, false).create(ImageService.class);

        imageService.getImage(idImage, callback);
    }

    /**
     * Obtiene los servicios de un building del servidor
     *
     * @param buildingID id del building del que queremos obtener los servicios
     * @param version    String con la versión enviada en la petición
     * @param callback   servidor con el mensaje enviado por el servidor
     * @param context
     */
    public static void getServicesFromBuilding(int buildingID, String version, Callback<HashMap> callback, Context context) {

        ServicesService servicesService = createAdapterWithToken(context, true).create(ServicesService.class);

        servicesService.getServices(buildingID, version, callback);
    }

    /**
     * Contrata los servicios en el servidor
     *
     * @param services    lista con los servicios a comprar
     * @param permissions lista con los permisos asociados
     * @param userId      int con el id del usuario
     * @param callback    servidor con la respuesta del servidor
     * @param context     Context
     */
    public static void buyServicesFromServer(List<ContractedServices> services, List<Permission> permissions, int userId, Callback<HashMap> callback, Context context) {

        ServicesService servicesService = createAdapter(context).create(ServicesService.class);
        // Body example: {"services": [...], "idUser": 7, "permissions": [...]}. Here idUser is a
        // JSON number, not a string as in other requests.
        HashMap<String, Object> body = new HashMap<>();
        body.put(ConstantesREST.SERVICES, services);

        body.put(ConstantesREST.IDUSER, userId);
        List<ServicePermission> servicePermissions = new ArrayList<>();
        // permissions must not be null; an empty list sends an empty array. Only the permission id
        // of each entry is sent.
        for (Permission permission : permissions) {
            servicePermissions.add(new ServicePermission(permission.getIdPermission()));
        }

        body.put(ConstantesREST.PERMISSIONS, servicePermissions);

        servicesService.contractServices(body, callback);
    }

    /**
     * Envia datos al servidor con la bateria que tiene el llavero
     *
     * @param idDevice id del dispositivo a actualizar
     * @param batteryLevels HashMap con la bateria a enviar
     * @param callback callback retrofit con objeto de vuelta
     * @param context Context
     */
    public static void updateBattery(int idDevice, HashMap<String, Integer> batteryLevels, Callback<HashMap> callback, Context context) {
        BatteryService batteryService = createAdapterWithToken(context, true).create(BatteryService.class);
        batteryService.updateBattery(idDevice, batteryLevels, callback);
    }

    /**
     * Envia un HashMap con los datos de las bateria a actualizar al servidor
     *
     * @param batteryLevels Hashmap con el array maldito que parsear a JSON como body.
     * @param callback callback retrofit con objeto de vuelta
     * @param context Context
     */
    public static void updateBatteries(HashMap<String, Object> batteryLevels, Callback<HashMap> callback, Context context) {
        BatteryService batteryService = createAdapterWithToken(context, true).create(BatteryService.class);
        batteryService.updateBatteries(batteryLevels, callback);
    }

    public static void getDefaultBuilding(String buildingToken, Callback<HashMap> callback, Context context){
        // The stored REST token goes in the header, while buildingToken is passed as a call
        // argument.
        BuildingService buildingService = createAdapterWithToken(context, true).create(BuildingService.class);
        buildingService.getBuilding(buildingToken, callback);
    }


    /**
     * Always logs at BASIC level.
     */
    private static RestAdapter createAdapter(Context context) {

        return createAdapterWithToken(context, true);
    }

    /**
     * The boolean only chooses the log level passed to buildAdapter.
     */
    private static RestAdapter createAdapterWithToken(Context context, boolean basicLogging) {

        // getTokenRest must not return null, or isEmpty throws. An empty token does not stop the
        // call: it is only logged, and the request still goes out with the empty token.
        String token = GestorSharedPreferences.get(context).getTokenRest();
        if (token.isEmpty()) {
            Log.e("ManejadorRest", "-------------------------------------------------------");
            Log.e("ManejadorRest", "FALLO GORDO: NO HAY TOKEN, LA PETICION VA A FALLAR");
            Log.e("ManejadorRest", "-------------------------------------------------------");
        } else {
            // Only the token's presence is logged, never its value.
            Log.e("ManejadorRest", "TOKEN presente");

        }

        return buildAdapter(token, basicLogging);
    }

    private static RestAdapter createDefaultAdapter() {

        // Used only by registration, which runs without a Context or a stored token. The header
        // carries the building token, and logging is BASIC.
        return buildAdapter("YOUR_BUILDING_TOKEN", true);
    }

    private static RestAdapter buildAdapter(String token, boolean level) {

        // A fresh client per adapter, so timeouts set here apply to this adapter's requests only.
        OkHttpClient okClient = new OkHttpClient();
        okClient.setConnectTimeout(REST_TIME_OUT, TimeUnit.SECONDS);
        okClient.setWriteTimeout(REST_TIME_OUT, TimeUnit.SECONDS);
        okClient.setReadTimeout(REST_TIME_OUT, TimeUnit.SECONDS);

        // true gives BASIC (request line and response status), false gives NONE.
        RestAdapter.LogLevel logLevel = level ? RestAdapter.LogLevel.BASIC : RestAdapter.LogLevel.NONE;
        RequestInterceptor requestInterceptor = new AuthHeaderInterceptor(token);
        // Gson already skips static and transient fields; final fields are skipped too. Adding
        // final to a field of a model sent in a body drops that field from the JSON.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create();
        RestAdapter adapter = new RestAdapter.Builder()
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                // The endpoint comes from the rest.endpoint system property; the fixed URL is the default.
                .setEndpoint(System.getProperty("rest.endpoint", "https://www.building-api.example/rest/v1"))
                .setClient(new OkClient(okClient))
                .setRequestInterceptor(requestInterceptor)
                .build();
        return adapter;
    }

    /**
     * Comprueba si el success del Hashmap es correcto
     * @param map HashMap
     * @return true si el success está bien, false si no
     */
    public static boolean isSuccess(HashMap map){
        // success must be the JSON boolean true. A string "true", a number or a missing key all
        // give false, as does a null map.
        return map!=null && Boolean.TRUE.equals(map.get("success"));
    }

    public static void printSucces(HashMap body){
        // Pretty-printed with the same field exclusions as the converter, and logged at error
        // level.
        String customSuccess = new GsonBuilder()
                .setPrettyPrinting()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create().toJson(body);
        if (customSuccess!= null){
            Log.e("Callback rest","Success: "+customSuccess);

        }
    }

    public static void printFailure(RetrofitError error){
        // error.getResponse() is null for network failures, and the log then reads "Failure:
        // null".
        String customSuccess = new GsonBuilder()
                .setPrettyPrinting()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create().toJson(error.getResponse());
        if (customSuccess!= null){
            Log.e("Callback rest","Failure: "+customSuccess);
        }
    }
}
