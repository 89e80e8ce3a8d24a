package es.dorbelor.app.BaseDatos;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.ServiceType;
import es.dorbelor.app.BaseDatos.ServerObjects.ObjetoDescargaServiciosServidor;
import es.dorbelor.app.EventBusType.ServicesEventBus;
import es.dorbelor.app.REST.ManejadorRest;

import java.lang.reflect.Modifier;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the getServicesFromBuilding response, which arrives as a raw map.
 */
public class GestorServicios$getServicesCallbacks implements Callback<HashMap> {
    final GestorServicios gestorServicios;
    public GestorServicios$getServicesCallbacks (GestorServicios gs){
        this.gestorServicios = gs;
    }

    @Override
    public void success(HashMap hashMap, Response response) {
        // The response must carry a success key; a missing key gives null, and unboxing it throws.
        Boolean success = (Boolean) hashMap.get("success");
        if(success){
            ManejadorRest.printSucces(hashMap);
            //compruebo si hay un building en DB con ese id
            Building buildingDB = Building.getByIdBuilding(gestorServicios.idBuilding);
            // The response is ignored if the building is no longer stored.
            if (buildingDB != null) { //si el building existe lo actualizo
                // The map is turned back into JSON so Gson can bind it to the typed download
                // object; final, transient and static fields are skipped.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .create();
                String jsonResultados = gson.toJson(hashMap);
                ObjetoDescargaServiciosServidor serviceDownload = gson.fromJson(jsonResultados, ObjetoDescargaServiciosServidor.class);
                ServiceType[] types = serviceDownload.getTypeServices();
                // Comprobamos que han llegado servicios
                if ((types != null) && (types.length > 0)) {
                    gestorServicios.manageServiceTypes(types, buildingDB);
                    EventBus ebus = EventBus.getDefault();
                    ebus.post(new ServicesEventBus(gestorServicios.idBuilding));
                }

                Log.d("Gestor versiones", "version: " + hashMap.get("version"));
                // The version is saved only after the types are processed, so a failure above
                // keeps the old version and the next request fetches the same data again.
                buildingDB.setVersion(serviceDownload.getVersion());
                buildingDB.save();
            }
        }else {
            Log.e("descDeServiciosCallbac", "FALLO AL DESCARGAR SERVICIOS " );
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create();
        // Failures are only logged; the building version stays unchanged.
        Log.e("Callback rest", "Failure: " + gson.toJson(retrofitError.getResponse()));

    }

}
