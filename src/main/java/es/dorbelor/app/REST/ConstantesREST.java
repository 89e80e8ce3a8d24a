/*
 * Holds the string keys that ManejadorRest uses to build JSON and multipart request bodies, plus
 * one value, SYSTEM_ANDROID, that is sent under the SYSTEM key. Each string is the exact field
 * name the server receives, so renaming a constant changes nothing on the wire, but editing its
 * string does.
 */
package es.dorbelor.app.REST;

public class ConstantesREST {

    public static final String ID = "id";

    //Contacto
    public static final String CONTACTS = "contacts";
    /**
     * CONTACT_PHONE and PHONE_NUMBER both hold "phone_number" but are separate constants, so
     * editing one leaves the other unchanged.
     */
    public static final String CONTACT_PHONE = "phone_number";

    //Peticion de código de registro
    public static final String COUNTRY_CODE = "country_code";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String SMARTPHONE_ID = "smartphone_id";

    //Confirmación de código de registro
    public static final String VALIDATION_CODE = "validation_code";

    public static final String PERMISSIONS = "permissions";
    public static final String SYSTEM = "system";
    public static final String PHONE_MODEL = "phone_model";
    public static final String APP_VERSION = "app_version";
    /**
     * ANDROID_VERSION is sent under the key "system_version", not under its Java name.
     */
    public static final String ANDROID_VERSION = "system_version";
    public static final String BUILDING_TOKEN = "buildingToken";
    public static final String USER = "user";
    public static final String PUSH_ID = "push_id";
    public static final String BLUETOOTH_MODE = "bluetooth_mode";

    //Servicios
    public static final String ID_PERMISSION = "id_permission";
    public static final String SERVICES = "services";
    /**
     * IDUSER ("idUser") keys the user id in the service-purchase body, while ID_USER ("id_user")
     * keys it in the opening-test body, so each endpoint gets its own spelling.
     */
    public static final String IDUSER = "idUser";


    // Peticiones
    public static final String TIME_LAST_CONECTION = "time";
    public static final String ID_USER = "id_user";
    public static final String VERSION = "version";
    public static final String DEVICE = "device";
    public static final String DEVICES = "devices";
    public static final String TYPE = "type";
    public static final String BATTERY_LEVELS = "batteryLevels";
    public static final String PASSES = "passes";

    /**
     * A value rather than a key, sent under SYSTEM in the opening-test body.
     */
    public static final String SYSTEM_ANDROID = "ANDROID";


    public static final String ID_USER_SEND = "id_user_send";
    public static final String ID_USER_RECEIVE = "id_user_receive";
    public static final String ID_DEVICE = "id_device";

    public static final String TOKEN = "token";
    public static final String USERS = "users";
    public static final String CONNECTED = "connected";
    public static final String BUILDING = "building";

    //Open history request and response
    public static final String DATE_IN = "date_in";
    public static final String DATE_OUT = "date_out";
    public static final String ID_CONTACT = "id_contact";

    //Building petitions
    public static final String MESSAGE = "message";
    /**
     * Keys a Boolean rather than a String in the do-not-disturb update body.
     */
    public static final String DO_NOT_DISTURB = "doNotDisturb";
    public static final String DATE = "date";


    //Datos de checkIn, peticiones
    public static final String USER_DATA_NAME = "name";
    public static final String USER_DATA_SURNAMES = "surnames";
    public static final String USER_DATA_ADDRESS = "address";
    public static final String USER_DATA_COUNTRY = "country";
    public static final String USER_DATA_LOCATION = "location";
    public static final String USER_DATA_ORIGIN = "origin";
    public static final String USER_DATA_DNI = "dni";
    public static final String USER_DATA_COMPRANY_NAME = "company_name";
    public static final String USER_DATA_COMPRANY_CIF = "company_cif";
    public static final String USER_DATA_COMPRANY_ADDRESS = "company_address";

    /**
     * The date keys use camelCase, unlike the snake_case keys above.
     */
    public static final String USER_DATA_EXPEDITION_DATE = "expeditionDate";
    public static final String USER_DATA_BIRTH_DATE = "birthDate";
    public static final String USER_DATA_EXPIRED_DATE = "expirationDate";
}
