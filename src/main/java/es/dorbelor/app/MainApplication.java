/*
 * Runs once at process start: fonts, database, master-door seed, then analytics.
 */
package es.dorbelor.app;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

import es.dorbelor.app.Analytics.AnalyticsManager;
import es.dorbelor.app.BaseDatos.Models.Permission;
import es.dorbelor.app.Utilidades.FontsOverride;

public class MainApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        FontsOverride.overrideDefaultFonts(this);

        // Must run before the Permission query below, which reads the ActiveAndroid database.
        ActiveAndroid.initialize(this);

        // The master door is inserted only when its permission is not stored yet.
        if (Permission.getByIdPermission(MeterPermisoPuertaMaestra.ID_PUERTA_MAESTRA) == null) {
            MeterPermisoPuertaMaestra.insertarPermisoPuertaMaestra(this);
        }

        // Called only here, since a second initialize throws.
        AnalyticsManager.initialize(this);

    }
}
