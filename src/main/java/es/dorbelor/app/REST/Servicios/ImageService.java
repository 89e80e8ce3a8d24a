package es.dorbelor.app.REST.Servicios;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Interface para los metodos utilizados para obtener
 * las imágenes del servidor.
 */
public interface ImageService {

    /**
     * Se conecta al servidor y recibe los datos de una imagen.
     *
     * @param imagenId      id de la imagen a obtener.
     * @param callbackMetod contiene la respuesta.
     */
    @GET("/imagedata/{image_id}")
    void getImage(@Path("image_id") int imagenId, Callback<HashMap> callbackMetod);
}
