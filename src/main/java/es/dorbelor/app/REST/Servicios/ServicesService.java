package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Interface para los diferentes servicios.
 */
public interface ServicesService {

    /**
     * Pide al servidor todos los servicios asociados a un id de edificio.
     *
     * @param idBuilding    id del edificio.
     * @param version       versión que se envía en la url.
     * @param callbackMetod contiene la respuesta.
     */


    @GET("/typeServices/{id_building}/{version}")
    void getServices(@Path("id_building") int idBuilding, @Path("version") String version, Callback<HashMap> callbackMetod);

    /**
     * Añade un servicio como contratado.
     *
     * @param jsonAEnviar   body a enviar, la información del body se encuentra
     *                      en un HashMap.
     * @param callbackMetod contiene la respuesta.
     */
    @POST("/contractedServices")
    void contractServices(@Body HashMap<String, Object> jsonAEnviar, Callback<HashMap> callbackMetod);


}
