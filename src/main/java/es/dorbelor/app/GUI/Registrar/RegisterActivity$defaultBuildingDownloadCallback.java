package es.dorbelor.app.GUI.Registrar;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.GUI.MainActivity;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.ServicioLockUp.ServicioPrincipal;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity$defaultBuildingDownloadCallback implements Callback<HashMap> {

    final RegisterActivity activity;

    public RegisterActivity$defaultBuildingDownloadCallback(RegisterActivity regAc){
        activity = regAc;
    }

    @Override
    public void success (HashMap responseMap, Response response) {
        // Dismissed before the result is checked, so every outcome closes the dialog.
        activity.progressDialog.dismiss();

        if (ManejadorRest.isSuccess(responseMap)) {

            ManejadorRest.printSucces(responseMap);

            // MainActivity and the service start, and this activity finishes, before the building
            // is saved, so they may run before it exists locally.
            Intent intent = new Intent(activity.context, MainActivity.class);
            activity.startActivity(intent);

            Intent intentServicio = new Intent(activity.context, ServicioPrincipal.class);
            activity.startService(intentServicio);

            // Cerrar la activity
            activity.finish();

            if (responseMap.containsKey("building")) {

                final Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .create();

                // Gson decodes a JSON array as ArrayList, so a building sent as an array is only
                // logged and nothing is saved.
                if (responseMap.get("building").getClass().equals(ArrayList.class)) {
                    Log.d("onDefaultBuilding", "el building viene vacio pero esta (posiblemente EXAMPLECORP)");
                } else {
                    // Round-trips the generic map through JSON to build a Building; this Gson
                    // skips final, transient and static fields.
                    Building building = gson.fromJson(gson.toJson(responseMap.get("building")), Building.class);
                    building.save();
                    Log.d("onDefaultBuilding", "el building se ha guardado correctamente");

                    // Pedimos los servicios del edificio por defecto.
                    GestorServicios manejadorServicios = new GestorServicios(building.getIdBuilding(), activity.context);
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
        // On failure the activity stays open and no building is stored.
        activity.progressDialog.dismiss();
        Log.e("RegisterActivity", "Fallo gordo al descargar defoult building");
    }

}
