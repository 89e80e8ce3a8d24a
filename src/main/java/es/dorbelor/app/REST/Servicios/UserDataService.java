package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Interface con los metodos utilizados para pedir y enviar la información necesaria
 * para realizar el checkIn.
 */
public interface UserDataService {

    /**
     * Se conecta y obtiene los datos de checkIn de un usuario.
     *
     * @param userId        el id del usuario.
     * @param callbackMetod contiene la respuesta.
     */
    @GET("/userdata/{id}")
    void getCheckInData(@Path("id") int userId, Callback<HashMap> callbackMetod);

    /**
     * Se conecta y envía los datos de checkIn con las imagenes de un DNI.
     *
     * @param userId        el id del cliente.
     * @param body          la información a enviar en un hashmap.
     * @param imgDnifront   archivo con la imagen frontal del DNI.
     * @param imgDniback    archivo con la imagen trasera del DNI.
     * @param callbackMetod contiene la respuesta.
     */
    @Multipart
    @POST("/userdata/{id_user}")
    void sendCheckInData(@Path("id_user") int userId, @PartMap HashMap<String, TypedString> body,
                         @Part(value = "front_image_dni") TypedFile imgDnifront, @Part(value = "back_image_dni") TypedFile imgDniback,
                         Callback<HashMap> callbackMetod);

}
