package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Interfaz para obtener los datos de un edificio al que se dirige una petición REST.
 */
public interface BuildingService {

    /**
     * Se conecta y obtiene la información correspondiente a un token. El token se corresponde con un edificio.
     *
     * @param buildingTag   token buscado.
     * @param callbackMetod contiene la respuesta.
     */

    @GET("/building/token/{building_tag}")
    void getBuilding(@Path("building_tag") String buildingTag, Callback<HashMap> callbackMetod);
}
