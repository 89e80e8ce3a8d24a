/*
 * Looks up the app's own PackageInfo by its package name, with no extra flags. A
 * NameNotFoundException is rethrown as a RuntimeException with its text in the message, so callers
 * need no try block.
 */
package es.dorbelor.app.Utilidades;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Datos del manifiesto de la aplicación.
 */
public class UtilsManifest {

    /**
     * Devuelve el PackageInfo de la aplicación (versionName, versionCode).
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
