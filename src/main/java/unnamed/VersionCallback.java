/*
 * Retrofit callback for a data download. When the body map reports success, it is converted
 * through Gson into an ObjetoDescargaServidor, passed to GestorVersiones.manageData, and its
 * version is stored with guardarVersion. A failed download or a network failure is only logged.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.dorbelor.app.BaseDatos.GestorVersiones;
import es.dorbelor.app.BaseDatos.ServerObjects.ObjetoDescargaServidor;
import es.dorbelor.app.REST.ManejadorRest;

import java.lang.reflect.Modifier;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VersionCallback implements Callback{

    final GestorVersiones versions;

    public VersionCallback(GestorVersiones versions) {
        this.versions = versions;
    }

    @Override
    public void success(Object o, Response response) {
        onDownloadSuccess((HashMap<String, Object>) o, response);
    }

    public void onDownloadSuccess(HashMap<String, Object> response, Response retrofitResponse) {

        // Unboxing: a missing success key yields null and a NullPointerException here.
        if ((Boolean) response.get("success")) {

            ManejadorRest.printSucces(response);

            // Fields that are final, transient or static are skipped both when writing and when
            // reading JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
            // The round trip through JSON turns the generic map into the typed object.
            String nonTransientFieldsJson = gson.toJson(response);
            ObjetoDescargaServidor objetoServidor = gson.fromJson(nonTransientFieldsJson, ObjetoDescargaServidor.class);

            // manageData runs before the version is saved, so an exception there leaves the stored
            // version unchanged.
            versions.manageData(objetoServidor);

            Log.d("Gestor versiones", "version: " + response.get("version"));
            versions.guardarVersion((String) response.get("version"));
        } else {
            Log.e("descargaDeDatosCallbac", "FALLO AL DESCARGAR DATOS ");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Logs the HTTP response of the error as pretty-printed JSON with the same field
        // exclusions.
        Log.e("Callback rest", "Failure: " + new GsonBuilder().setPrettyPrinting().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create().toJson(error.getResponse()));

    }

}
