package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Interface para el metodo necesario para indicar que se ha
 * accedido a una habitación.
 */
public interface RoomAccessService {

    /**
     * Se conecta y actualiza el servidor indicando que se ha
     * abierto la puerta de la habitación.
     *
     * @param idPermiso     id del permiso a actualizar.
     * @param jsonAEnviar   body a enviar.
     * @param callbackMetod contiene la respuesta.
     */
    @PUT("/roomAccess/{id_permission}")
    void puertaAbierta(@Path("id_permission") int idPermiso, @Body String jsonAEnviar, Callback<HashMap> callbackMetod);

}
