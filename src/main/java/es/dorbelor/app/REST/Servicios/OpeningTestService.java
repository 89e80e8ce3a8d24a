package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Interface con el metodo necesario para enviar los datos de un test de apertura al servidor.
 */
public interface OpeningTestService {

    /**
     * Se conecta y envía los datos de un test al servidor.
     *
     * @param jsonAEnviar   body a enviar, la información del body se encuentra
     *                      en un HashMap.
     * @param callbackMetod contiene la respuesta.
     */
    @POST("/openingtest")
    void EnviarDatosTest(@Body HashMap<String, String> jsonAEnviar, Callback<HashMap> callbackMetod);

}
