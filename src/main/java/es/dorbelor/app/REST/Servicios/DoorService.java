package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Interface para los metodos necesarios para enviar al servidor las peticiones
 * relacionadas con una habitación.
 */
public interface DoorService {

    /**
     * Envía al servidor el id_permiso y pide que limpien la habitación.
     *
     * @param idPermiso     id del permiso asignado.
     * @param jsonAEnviar   body a enviar.
     * @param callbackMetod contiene la respuesta.
     */
    @PUT("/cleanTheRoom/{id_permission}")
    void sendCleanRoom(@Path("id_permission") int idPermiso, @Body String jsonAEnviar, Callback<HashMap> callbackMetod);

    /**
     * Envía al servidor el id_permiso y pide que se llame a recepción.
     *
     * @param idPermiso     id del permiso asignado.
     * @param jsonAEnviar   body a enviar.
     * @param callbackMetod contiene la respuesta.
     */
    @PUT("/reception/{id_permission}")
    void sendCallReception(@Path("id_permission") int idPermiso, @Body String jsonAEnviar, Callback<HashMap> callbackMetod);

    /**
     * Actualiza el estado de "no molestar" de la habitación.
     *
     * @param idPermiso     id del permiso asignado.
     * @param jsonAEnviar   información a enviar en un hashmap.
     * @param callbackMetod contiene la respuesta.
     */
    @PUT("/roomDoNotDisturb/{id_permission}")
    void updateDoNotDisturbState(@Path("id_permission") int idPermiso, @Body HashMap<String, Boolean> jsonAEnviar, Callback<HashMap> callbackMetod);

}
