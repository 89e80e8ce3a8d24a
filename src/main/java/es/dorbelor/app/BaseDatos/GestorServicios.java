/*
 * Syncs a building's service types and services from the server into the local database and
 * fetches their images. getServicesFromBuilding sends the stored building version, and
 * GetServicesCallbacks.success turns the reply map into typed objects. It hands the service types
 * to manageServiceTypes, which passes each saved type to manageServices, then posts a
 * ServicesEventBus event and stores the new version. Both manage methods insert, update or delete
 * rows by server id and request an image whenever the image id is new or changed.
 */
package es.dorbelor.app.BaseDatos;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.Building;
import es.dorbelor.app.BaseDatos.Models.Service;
import es.dorbelor.app.BaseDatos.Models.ServiceType;
import es.dorbelor.app.BaseDatos.ServerObjects.ObjetoDescargaServiciosServidor;
import es.dorbelor.app.EventBusType.ServicesEventBus;
import es.dorbelor.app.REST.ManejadorRest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import unnamed.ServiceImageCallback;

public class GestorServicios {
    /**
     * Package-private so the callback can read it when it looks up the stored building for the
     * reply.
     */
    int idBuilding;
    private Context mContext;
    public static final String SERVICES_IMAGES_DIRECTORY = "services_images";
    public static final String SERVICE_IMAGE_NAME = "_service.png";


    public GestorServicios(int idBuilding, Context c){
        this.idBuilding = idBuilding;
        this.mContext = c;
    }

    /**
     * Requires the building to be stored already, since its version is read without a null check;
     * the reply is handled asynchronously by GetServicesCallbacks.
     */
    public void getServicesFromBuilding() {
        //obtener el building de BD
        Building building = Building.getByIdBuilding(idBuilding);
        String version = building.getVersion();
        ManejadorRest.getServicesFromBuilding(idBuilding, version, new GetServicesCallbacks(this), mContext);
    }

    /**
     * A type flagged deleted removes the stored type and its services; any other type is inserted
     * or merged into the stored one, linked to building b and saved before its services are
     * handled.
     */
    final void manageServiceTypes(ServiceType[] types, Building b){
        for(int i = 0; i<types.length; i++){
            ServiceType dbServiceType = ServiceType.getByIdserviceType(types[i].getIdServiceType());
            ServiceType newSubTipoServicio = types[i];
            if(!newSubTipoServicio.isDeleted()) {
                ServiceType tipoGuardado;
                // Compared before update() copies the new image id into the stored type.
                boolean imagenNueva = dbServiceType == null || dbServiceType.getIdImage() != newSubTipoServicio.getIdImage();
                //si el servicetype existe actualizarlo
                if (dbServiceType != null) {
                    Log.d("GestorServicios", "Actualizando tipo servicio");
                    dbServiceType.update(newSubTipoServicio);
                    tipoGuardado = dbServiceType;
                } else { //Si el servicetype no existe crearlo
                    Log.d("GestorServicios", "Insertando tipo servicio");
                    tipoGuardado = newSubTipoServicio;
                }
                //Asignar el building en cualquier caso y guardar en BD
                tipoGuardado.setBuilding(b);
                tipoGuardado.save();
                // Example: stored image id 5 and server image id 7 gives true, so image 7 is
                // requested; equal ids skip the download.
                if(imagenNueva){
                    getServiceImageFromServer(tipoGuardado.getIdImage(), tipoGuardado.getBuilding().getIdBuilding(), mContext);
                }

                // Services are only processed when the saved type carries a services array; a null
                // array leaves stored services as they are.
                if (tipoGuardado.getServices() != null) {
                    manageServices(tipoGuardado);
                }
            }else{
                //borramos el tipo de servicio y sus servicios
                if(dbServiceType != null){
                    Log.d("GestorServicios", "Eliminando tipo servicio");
                    // Each listed service is fetched again by its id and deleted before the type
                    // itself is deleted.
                    for (Service s : dbServiceType.getListServices()) {
                        Service.getByIdservice(s.getIdService()).delete();
                    }
                    dbServiceType.delete();
                }
            }

        }
    }

    /**
     * Walks the services array of the saved type with the same insert, update, delete and image
     * rules as for types; each saved service is linked to that type.
     */
    private void manageServices(ServiceType dbServiceType) {
        for(int j = 0; j< dbServiceType.getServices().length; j++){
            Service servicioRecuperado = dbServiceType.getServices()[j];
            Service dbService = Service.getByIdservice(servicioRecuperado.getIdService());
            if(!servicioRecuperado.isDeleted()) {
                Service servicioGuardado;
                // Compared before update() copies the new image id into the stored service.
                boolean imagenNueva = dbService == null || dbService.getImageId() != servicioRecuperado.getImageId();
                if (dbService == null) {
                    Log.d("GestorServicios", "Insertando servicio");
                    servicioGuardado = servicioRecuperado;
                } else {
                    Log.d("GestorServicios", "Actualizando servicio");
                    dbService.update(servicioRecuperado);
                    servicioGuardado = dbService;
                }
                servicioGuardado.setServiceType(dbServiceType);
                servicioGuardado.save();

                if (imagenNueva) {
                    // The building id comes through the service type just assigned, whose building
                    // was set in manageServiceTypes.
                    getServiceImageFromServer(servicioGuardado.getImageId(), servicioGuardado.getServiceType().getBuilding().getIdBuilding(), mContext);
                }
            }else{
                if (dbService != null) {
                    Log.d("GestorServicios", "Eliminando servicio");
                    dbService.delete();
                }
            }
        }
    }


    /**
     * Only starts the request; the downloaded image is handled by ServiceImageCallback, which
     * receives the image and building ids.
     */
    public static void getServiceImageFromServer(int idImage, int buildingId, Context c){
        ServiceImageCallback callback = new ServiceImageCallback(c, idImage, buildingId);
        ManejadorRest.getImage(idImage, callback, c);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then closes the caller's input stream as
     * well as the file, also when a read or write fails.
     */
    public static void saveStreamToDisk (InputStream is, File file) throws IOException {

        try (InputStream in = is; OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int len;
            // A read that returns 0 also ends the loop.
            while ((len = in.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            os.flush();
        }
    }

    /**
     * Example: image 42 maps to 42_service.png in the services_images directory of internal
     * storage. When the file is absent this starts a download and returns null, so callers must
     * handle null and may find the file on a later call.
     */
    public static File getServiceImage(int idImage, int buildingId, Context c){
        File archivoImagen = null;
        Storage storage = SimpleStorage.getInternalStorage(c);
        if(storage.isFileExist(SERVICES_IMAGES_DIRECTORY,idImage+SERVICE_IMAGE_NAME)){
            archivoImagen = storage.getFile(SERVICES_IMAGES_DIRECTORY, idImage+SERVICE_IMAGE_NAME);
        }
        if(archivoImagen == null){
            getServiceImageFromServer(idImage, buildingId, c);
        }
        return archivoImagen;
    }

    public static class GetServicesCallbacks implements Callback<HashMap> {
        final GestorServicios gestorServicios;
        public GetServicesCallbacks (GestorServicios gs){
            this.gestorServicios = gs;
        }

        @Override
        public void success(HashMap hashMap, Response response) {
            // The reply must hold a Boolean under success, since it is unboxed directly.
            Boolean success = (Boolean) hashMap.get("success");
            if(success){
                ManejadorRest.printSucces(hashMap);
                //compruebo si hay un building en DB con ese id
                Building buildingDB = Building.getByIdBuilding(gestorServicios.idBuilding);
                // Replies for a building that is not stored are ignored, including their version.
                if (buildingDB != null) { //si el building existe lo actualizo
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .create();
                    // The raw map is serialised back to JSON and parsed into
                    // ObjetoDescargaServiciosServidor, turning the untyped reply into model
                    // objects; final, transient and static fields are skipped both ways.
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
                    // The version is stored even when no types arrived, so the next request sends
                    // this version.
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
            // Only logs the error response as pretty-printed JSON; nothing is retried and no event
            // is posted.
            Log.e("Callback rest", "Failure: " + gson.toJson(retrofitError.getResponse()));

        }

    }
}
