package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Interface para los metodos necesarios para enviar al servidor
 * el nivel de batería de los dispositivos.
 */
public interface BatteryService {

    /**
     * Se conecta y actualiza el nivel de bateria para un dispositivo.
     *
     * @param idDevice      id del dispositivo a actualizar.
     * @param jsonAEnviar   body a enviar, la información del body se encuentra
     *                      en un HashMap.
     * @param callbackMetod contiene la respuesta.
     */
    @PUT("/device/battery/{id_device}")
    void updateBattery(@Path("id_device") int idDevice, @Body HashMap<String, Integer> jsonAEnviar, Callback<HashMap> callbackMetod);


    /**
     * Se conecta y actualiza el nivel de bateria para varios dispositivos.
     *
     * @param jsonAEnviar   body a enviar, la información del body se encuentra
     *                      en un HashMap.
     * @param callbackMetod contiene la respuesta.
     */
    @POST("/battery")
    void updateBatteries(@Body HashMap<String, Object> jsonAEnviar, Callback<HashMap> callbackMetod);


}
