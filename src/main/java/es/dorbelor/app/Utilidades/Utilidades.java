package es.dorbelor.app.Utilidades;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import es.dorbelor.app.R;

/**
 * Proporciona diversos metodos útiles en la aplicación.
 */
public class Utilidades {

    /**
     * Alpha is scaled by 0.5, so a fully opaque pixel at 255 becomes about 127.
     */
    public static ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.2F);
        matrix.setScale(1.0F, 1.0F, 1.0F, 0.5F);
        return matrix;
    }

    /**
     * Alpha is scaled by 0.3, so 255 becomes about 76.
     */
    public static ColorMatrix getGrisColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.2F);
        matrix.setScale(1.0F, 1.0F, 1.0F, 0.3F);
        return matrix;
    }

    /**
     * Saturation 0 removes all color and leaves the image gray.
     */
    public static ColorMatrix getMiniBotonesColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return matrix;
    }

    /**
     * Comprueba si tenemos conexión a interner.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true as soon as any network reports CONNECTED. Returns false when the service or
        // the network list is unavailable.
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }


    /**
     * Comprueba si tenemos conexión a internet y saca un dialogo si no es así.
     *
     * @param context Contexto.
     */
    public static boolean checkInternetWithDialog(Context context) {
        boolean hayInternet = false;

        if (Utilidades.isNetworkAvailable(context)) {
            hayInternet = true;
        } else {
            // The dialog is only shown. The method returns false at once without waiting for the
            // user.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(context,
                            R.style.LockupAlertDialogStyle));
            builder.setTitle(context.getString(R.string.wifiAviso));
            builder.setMessage(context.getString(R.string.wifiInformacion));
            // A null listener means OK just dismisses the dialog.
            builder.setPositiveButton(context.getString(R.string.ok), null);
            builder.show();
        }

        return hayInternet;
    }

    /**
     * Cambia un calendar a String en formato fecha europea dd-MM-yyyy.
     *
     * @param calendario Calendar.
     * @return Un String en formato fecha europea dd-MM-yyyy.
     */
    public static String calendarToStringDate(Calendar calendario) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. The
        // default locale and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String fecha;
        fecha = sdf.format(calendario.getTime());
        return fecha;
    }

    /**
     * Cambia un calendar a String en formato date time americano y-MM-dd HH:mm:ss.
     *
     * @param calendario Calendar.
     * @return String representation of calendar
     */

    public static String calendarToStringDateTime(Calendar calendario) {

        SimpleDateFormat sdf = new SimpleDateFormat("y-MM-dd HH:mm:ss");

        String fecha;
        fecha = sdf.format(calendario.getTime());
        return fecha;
    }

    /**
     * Cambia un calendar a String en formato HH:mm.
     *
     * @param calendario Calendar.
     * @return String representation of calendar
     */

    public static String calendarToStringTime(Calendar calendario) {
        // The pattern starts with a space, so the result has a leading blank, for example "
        // 09:05".
        SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm");


        String fecha;
        fecha = sdf.format(calendario.getTime());
        return fecha;
    }

    /**
     * Cambia un String americano a europeo.
     *
     * @param UStringFecha String fecha americana.
     * @return String en formato europeo.
     */
    public static String changeToEuropeanFormatDate(String UStringFecha) {
        String eurFecha = "";
        // Null or empty input returns "" without parsing. An unparseable value also returns "",
        // because the calendar comes back null.
        if (UStringFecha != null && !UStringFecha.equals("")) {
            Calendar cal = stringToAmericanCalendar(UStringFecha);
            // Only the date is kept; the time in the source string is dropped.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

            if (cal != null) {
                eurFecha = format.format(cal.getTime());
            }
        }
        return eurFecha;
    }

    /**
     * Cambia un String en formato europeo dd-MM-yyyy HH:mm a formato americano y-MM-dd HH:mm:ss.
     *
     * @param eurFecha String fecha europea.
     * @return String en formato americano.
     */
    public static String changeToAmericanFormatDateTime(String eurFecha) {
        String USFecha = "";
        // The European pattern has no seconds, so a parsed value always ends in ":00".
        if (eurFecha != null && !eurFecha.equals("")) {
            Calendar cal = stringToEuropeanCalendar(eurFecha);
            SimpleDateFormat format = new SimpleDateFormat("y-MM-dd HH:mm:ss");

            if (cal != null) {
                USFecha = format.format(cal.getTime());
            }
        }
        return USFecha;
    }

    /**
     * Cambia un String en formato americano y-MM-dd HH:mm:ss a formato europeo dd-MM-yyyy HH:mm.
     *
     * @param USFecha String fecha americana.
     * @return String en formato europeo.
     */
    public static String changeToEuropeanFormatDateTime(String USFecha) {
        String eurFecha = "";
        if (USFecha != null && !USFecha.equals("")) {
            Calendar cal = stringToAmericanCalendar(USFecha);
            // The seconds of the source value are dropped in the result.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            if (cal != null) {
                eurFecha = format.format(cal.getTime());
            }
        }
        return eurFecha;
    }

    /**
     * Cambia una fecha en formato europeo dd-MM-yyyy HH:mm en un calendar.
     *
     * @param eurFecha String fecha europeo.
     * @return Calendar con la fecha formateada.
     */
    public static Calendar stringToEuropeanCalendar(String eurFecha) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");


        // The calendar starts at the current time, but a successful parse replaces it entirely.
        Calendar cal = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing; day 32 becomes the first of the next month. Parse failure or null input
            // returns null, so callers must check for it.
            cal.setTime(format.parse(eurFecha));

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("Utilidades", "No se ha podudo pasar el string a calendar, formateo incorrecto");
            cal = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("Utilidades", "stringToEuropeanCalendar: La string es null");
            cal = null;
        }
        return cal;
    }

    /**
     * Cambia una fecha en formato date time americano y-MM-dd HH:mm:ss en un calendar.
     *
     * @param USFecha String fecha americana.
     * @return Calendar.
     */
    public static Calendar stringToAmericanCalendar(String USFecha) {
        SimpleDateFormat format = new SimpleDateFormat("y-MM-dd HH:mm:ss");

        Calendar cal = Calendar.getInstance();
        try {
            // Same contract as above: a parse failure or null input returns null, and the change
            // methods turn that into "".
            cal.setTime(format.parse(USFecha));
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("Utilidades", "No se ha podudo pasar el string a calendar, formateo incorrecto");
            cal = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("Utilidades", "stringToAmericanCalendar: La string es null");
            cal = null;
        }
        return cal;
    }

    /**
     * Devuelve el nombre del dispositivo.
     *
     * @return Nombre del dispositivo.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model already starts with it, and the check is
        // case-sensitive. With maker "abc", model "abc 1" gives "Abc 1" and model "z1" gives "Abc
        // z1".
        if (model.startsWith(manufacturer)) {
            return capitalizeFirst(model);
        } else {
            return capitalizeFirst(manufacturer) + " " + model;
        }
    }


    /**
     * Capitaliza la primera letra de un String.
     *
     * @param str Cadena a capiutalizar.
     * @return Devuelve la cadena con la primera letra en mayúsculas.
     */
    private static String capitalizeFirst(String str) {
        // Null or empty input gives "". Only the first character is changed.
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Obtenemos el android ID del terminal que viene establecido en ajustes.
     *
     * @param context Contexto.
     * @return Devuelve el android ID del terminal que viene establecido en ajustes..
     */
    public static String getUniquePhoneId(Context context) {
        // The value is read from Settings.Secure and can change after a factory reset.
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * Pide la versión de android.
     *
     * @return Devuelve la version del smartphone.
     */
    public static String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Comprueba si existe en drawables un recurso con el nombre dado.
     *
     * @param context        Contexto
     * @param strResourceId  nombre del recurso en drawables.
     * @return true si el recurso existe.
     */

    public static boolean isResource(Context context, String strResourceId) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        // getIdentifier returns 0 when no drawable has this name, so 0 means not found.
        int id = resources.getIdentifier(strResourceId, "drawable", packageName);
        return id != 0;

    }

    /**
     * Devuelve el id de la imagen a partir de su nombre.
     *
     * @param context  Contexto
     * @param resource Nombre de recurso.
     * @return Id del recurso.
     */
    public static int getDrawableIdByName(Context context, String resource) {
        // Returns 0 when the name does not exist, so callers should check the result before using
        // it as a resource id.
        return context.getResources().getIdentifier(resource, "drawable", context.getPackageName());
    }

}
