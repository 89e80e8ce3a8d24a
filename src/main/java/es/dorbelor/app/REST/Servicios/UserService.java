package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Interface con todos los metodos necesarios relacionados con la gestión
 * de un usuario.
 */
public interface UserService {

    /**
     * Envia los datos de un usuario (en un body) y se registra en el servidor.
     *
     * @param jsonAEnviar   body a enviar, la información del body se encuentra
     *                      en un HashMap.
     * @param callbackMetod contiene la respuesta.
     */
    @POST("/user")
    void RegistrarUsuario(@Body HashMap<String, String> jsonAEnviar, Callback<HashMap> callbackMetod);

    /**
     * Se conecta y actualiza el estado del usuario para indicar si se ha validado o no.
     *
     * @param idUsuario     id del usuario a actualizar.
     * @param jsonAEnviar   body a enviar, la información del body se encuentra
     *                      en un HashMap.
     * @param callbackMetod contiene la respuesta.
     */

    @PUT("/user/{id}")
    void ValidarUsuario(@Path("id") String idUsuario, @Body HashMap<String, String> jsonAEnviar, Callback<HashMap> callbackMetod);

    /**
     * Se conecta al servidor y realiza un GET de los datos del cliente. Los parametros de esta URL
     * son el id del cliente, la version y el token de un edificio.
     *
     * @param idUsuario     id del usuario.
     * @param version       la version.
     * @param token         el token de un edificio.
     * @param callbackMetod contiene la respuesta.
     */
    @GET("/user/{id}/{version}/{buildingTag}")
    void obtenerTodo(@Path("id") String idUsuario, @Path("version") String version, @Path("buildingTag") String token, Callback<HashMap> callbackMetod);

    /**
     * Se conecta y actualiza los datos de un smartphone del cliente.
     *
     * @param idUsuario     id del usuario a actualizar.
     * @param jsonAEnviar   body a enviar, la información del body se encuentra
     *                      en un HashMap.
     * @param callbackMetod contiene la respuesta.
     */
    @PUT("/user/update/{id}")
    void actualizarDatosSmartphone(@Path("id") String idUsuario, @Body HashMap<String, Object> jsonAEnviar, Callback<HashMap> callbackMetod);
}
