/*
 * Reads and writes user settings and session data in one private SharedPreferences file, with one
 * key per value. Every call to get builds a new wrapper around that file. A getter returns a fixed
 * default when its key was never written. Setters use apply, which is asynchronous, while
 * deleteSharedPreferences uses commit, which is synchronous.
 */
package es.dorbelor.app.Utilidades.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ajustes y datos del usuario guardados en las SharedPreferences de la aplicación.
 */
public class GestorSharedPreferences {

    /**
     * This file name is shared by all instances. Changing it, or any key below, loses the values
     * already saved.
     */
    private static final String PREFERENCES_NAME = "es.dorbelor.app.preferences";

    private static final String ACEPTADO = "aceptado";
    private static final String VERIFICADO = "verificado";
    private static final String TELEFONO = "telefono";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String CONTADOR_FALLOS = "contadorFallos";
    private static final String ID_USUARIO = "idUsuario";
    private static final String TOKEN_REST = "tokenRest";
    private static final String MODO_BLUETOOTH = "modoFuncionamientoBluetooth";
    private static final String REG_ID = "regId";
    private static final String APP_VERSION = "appVersion";
    private static final String CURRENT_ID_BUILDING = "currentIdBuilding";
    private static final String UPDATE_BD = "updateBD";
    private static final String VERSION = "version";
    private static final String RSSI_NFC = "rssiNfc";

    private final SharedPreferences preferences;

    private GestorSharedPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static GestorSharedPreferences get(Context context) {
        // Nothing is cached: each call asks the context for the preferences again.
        return new GestorSharedPreferences(context);
    }

    /**
     * Borra todos los datos guardados.
     */
    public static void deleteSharedPreferences(Context context) {
        get(context).preferences.edit().clear().commit();
    }

    public boolean getAceptado() {
        return preferences.getBoolean(ACEPTADO, false);
    }

    public void setAceptado(boolean aceptado) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after it sees the new value.
        preferences.edit().putBoolean(ACEPTADO, aceptado).apply();
    }

    public boolean getVerificado() {
        return preferences.getBoolean(VERIFICADO, false);
    }

    public void setVerificado(boolean verificado) {
        preferences.edit().putBoolean(VERIFICADO, verificado).apply();
    }

    public String getTelefono() {
        return preferences.getString(TELEFONO, "");
    }

    public void setTelefono(String telefono) {
        preferences.edit().putString(TELEFONO, telefono).apply();
    }

    public String getCountryCode() {
        return preferences.getString(COUNTRY_CODE, "");
    }

    public void setCountryCode(String countryCode) {
        preferences.edit().putString(COUNTRY_CODE, countryCode).apply();
    }

    public int getContadorFallos() {
        // The counter starts at 0. The setter stores whatever value the caller passes; nothing
        // here increments it.
        return preferences.getInt(CONTADOR_FALLOS, 0);
    }

    public void setContadorFallos(int contadorFallos) {
        preferences.edit().putInt(CONTADOR_FALLOS, contadorFallos).apply();
    }

    public int getIdUsuario() {
        // Returns 0 until a user id has been stored.
        return preferences.getInt(ID_USUARIO, 0);
    }

    public void setIdUsuario(int idUsuario) {
        preferences.edit().putInt(ID_USUARIO, idUsuario).apply();
    }

    public String getTokenRest() {
        return preferences.getString(TOKEN_REST, "");
    }

    public void setTokenRest(String tokenRest) {
        preferences.edit().putString(TOKEN_REST, tokenRest).apply();
    }

    /**
     * Nombre de un BluetoothMode; los que lo leen lo pasan a BluetoothMode.valueOf.
     */
    public String getModoFuncionamientoBluetooth() {
        // A stored value that names no constant would make Enum.valueOf throw
        // IllegalArgumentException.
        return preferences.getString(MODO_BLUETOOTH, "DEFAULT");
    }

    public void setModoFuncionamientoBluetooth(String modo) {
        preferences.edit().putString(MODO_BLUETOOTH, modo).apply();
    }

    public String getRegId() {
        return preferences.getString(REG_ID, "");
    }

    public void setRegId(String regId) {
        preferences.edit().putString(REG_ID, regId).apply();
    }

    public int getAppVersion() {
        // Returns 0 until setAppVersion is first called.
        return preferences.getInt(APP_VERSION, 0);
    }

    public void setAppVersion(int appVersion) {
        preferences.edit().putInt(APP_VERSION, appVersion).apply();
    }

    /**
     * -1 cuando no hay edificio seleccionado.
     */
    public int getCurrentIdBuilding() {
        // Uses the same -1 convention for "no building" as TabsManager's idBuilding.
        return preferences.getInt(CURRENT_ID_BUILDING, -1);
    }

    public void setCurrentIdBuilding(int idBuilding) {
        preferences.edit().putInt(CURRENT_ID_BUILDING, idBuilding).apply();
    }

    /**
     * false hasta la primera descarga completa de la base de datos.
     */
    public boolean getUpdateBD() {
        return preferences.getBoolean(UPDATE_BD, false);
    }

    public void setUpdateBD(boolean updateBD) {
        preferences.edit().putBoolean(UPDATE_BD, updateBD).apply();
    }

    /**
     * Versión de la última descarga; hasta la primera, la versión inicial que pide todos los
     * datos.
     */
    public String getVersion() {
        // Stored and returned as a string, without parsing.
        return preferences.getString(VERSION, "2010-01-01 01:01:01");
    }

    public void setVersion(String version) {
        preferences.edit().putString(VERSION, version).apply();
    }

    /**
     * Umbral de RSSI para abrir al acercarse.
     */
    public int getRssiNfc() {
        // Returns -60 until a value is saved.
        return preferences.getInt(RSSI_NFC, -60);
    }

    public void setRssiNfc(int rssiNfc) {
        preferences.edit().putInt(RSSI_NFC, rssiNfc).apply();
    }
}
