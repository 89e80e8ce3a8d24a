/*
 * Shared constants for scan periods and command bytes, log wrappers that send scan, connection and
 * controller messages to Log.d or Log.e, and a check of the automatic time setting.
 */
package es.dorbelor.app.Bluetooth;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class UtilidadesBluetooth {
    public static final long BACKGROUND_BETWEEN_SCAN_PERIOD = 1000;
    public static final long BACKGROUND_SCAN_PERIOD = 400;
    /**
     * Each command is the first byte of a write. In ConnectionClasico, COMANDO_RSSI is followed by
     * one value byte.
     */
    public static final byte COMANDO_APERTURA = (byte) -30;
    public static final byte COMANDO_PARADO = (byte) -32;
    public static final byte COMANDO_RSSI = (byte) -28;
    public static final long FOREGROUND_BETWEEN_SCAN_PERIOD = 1000;
    public static final long FOREGROUND_SCAN_PERIOD = 400;

    public static void logDebugScanBluetooth(String TAG, String s) {
        Log.d(TAG, s);
    }

    public static void logErrorScanBluetooth(String TAG, String s) {
        Log.e(TAG, s);
    }

    public static void logDebugConnectionBluetooth(String TAG, String s) {
        Log.d(TAG, s);
    }

    public static void logErrorConnectionBluetooth(String TAG, String s) {
        Log.e(TAG, s);
    }

    public static void logDebugControllerBluetooth(String TAG, String s) {
        Log.d(TAG, s);
    }

    public static void logErrorControllerBluetooth(String TAG, String s) {
        Log.e(TAG, s);
    }

    /**
     * Both branches read auto_time from Settings.System with a default of 0, so the result is the
     * same on every SDK level: true for any nonzero value, false when the setting is 0 or absent.
     */
    public static boolean isAutomaticTimeSystem(Context context) {
        boolean automatic;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            if (Settings.System.getInt(context.getContentResolver(), "auto_time", 0) != 0) {
                automatic = true;
            } else {
                automatic = false;
            }
        } else if (Settings.System.getInt(context.getContentResolver(), "auto_time", 0) != 0) {
            automatic = true;
        } else {
            automatic = false;
        }
        return automatic;
    }
}
