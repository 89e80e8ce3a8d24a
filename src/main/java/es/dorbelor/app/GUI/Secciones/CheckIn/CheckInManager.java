/*
 * Coordinates the check-in form data, a CheckIn record from the local database, with two cached
 * images kept in internal storage under imagenes_dni. The image getters return the cached file or,
 * when it is missing, return null and request the image from the server through ManejadorRest.
 * gestionarCheckIn turns a server map into a CheckIn, fetches images whose ids changed, passes the
 * dates through changeToEuropeanFormatDate, saves the record and posts a CheckInEventBus. An
 * instance also holds the temporary paths of newly picked images, which saveDataToDB copies over
 * the cache and sendDataToServer uploads with the form data.
 */
package es.dorbelor.app.GUI.Secciones.CheckIn;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sromku.simple.storage.InternalStorage;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.Models.CheckIn;
import es.dorbelor.app.EventBusType.CheckInEventBus;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;
import es.dorbelor.app.Utilidades.Utilidades;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import retrofit.Callback;

import unnamed.CheckInCallback;
import unnamed.SaveDniImageCallback;

public class CheckInManager {

    CheckIn checkInData;
    Context context;

    InternalStorage storage;
    String frontImageTempPath;
    String backImageTempPath;

    public CheckInManager(Context context) {
        this.context = context;
        storage = SimpleStorage.getInternalStorage(context);
        checkInData = CheckIn.get();
    }

    public CheckIn getCheckInData() {
        return checkInData;
    }

    public void setCheckInData(CheckIn checkInData) {
        this.checkInData = checkInData;
    }

    public enum DniImageType {
        FRONT_IMAGE,
        BACK_IMAGE
    }

    /**
     * The image id comes from a fresh CheckIn.get call, not from checkInData, so unsaved edits to
     * the held record do not change which image is fetched.
     */
    public File getFrontImage() {
        return getImage(CheckIn.get().getForntImageId(), "imagen_dni_delantera.png", context);
    }

    public File getBackImage() {
        return getImage(CheckIn.get().getBackImageId(), "imagen_dni_trasera.png", context);
    }

    public static File getImage(int idImagen, String nombreArchivo, Context context) {

        Storage storage = SimpleStorage.getInternalStorage(context);

        File file = null;
        // When the file is missing, the method returns null and requests the image by id, handing
        // the file name to SaveDniImageCallback. Callers must handle null.
        if (storage.isFileExist("imagenes_dni", nombreArchivo))
            file = storage.getFile("imagenes_dni", nombreArchivo);

        if (file == null) {
            getImageFromServer(idImagen, context, nombreArchivo);
        }

        return file;
    }

    public void setEdition_enabled(boolean status) {
        checkInData.setEdition_enabled(status);
    }

    public String getFrontImageTempPath() {
        return frontImageTempPath;
    }

    public void setFrontImageTempPath(String frontImageTempPath) {
        this.frontImageTempPath = frontImageTempPath;
    }

    public String getBackImageTempPath() {
        return backImageTempPath;
    }

    public void setBackImageTempPath(String backImageTempPath) {
        this.backImageTempPath = backImageTempPath;
    }

    public static void updateUserData(Context context) {

        GestorSharedPreferences preferences = GestorSharedPreferences.get(context);
        // The user id stored in preferences selects whose data is requested, and CheckInCallback
        // receives the reply.
        ManejadorRest.getUserData(preferences.getIdUsuario(), new CheckInCallback(context), context);
    }

    public static void gestionarCheckIn(HashMap map, Context context){
        //Excluimos los campos que no queremos mapear
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(
                Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();

        // The map is serialized back to JSON and parsed as a CheckIn, so Gson maps its keys onto
        // CheckIn's fields. Final, transient and static fields are skipped.
        CheckIn datosCheckin = gson.fromJson(gson.toJson(map), CheckIn.class);

        CheckIn existCheckin = CheckIn.get();

        // An id of 0 is skipped. Otherwise an image is downloaded only when its id differs from
        // the stored one: a stored 12 and a new 15 fetch image 15, while 15 and 15 fetch nothing.
        if (datosCheckin.getForntImageId() != 0){
            if (existCheckin.getForntImageId() != datosCheckin.getForntImageId())
                getImageFromServer(datosCheckin.getForntImageId(), context, "imagen_dni_delantera.png");
        }

        if (datosCheckin.getBackImageId() != 0){
            if (existCheckin.getBackImageId() != datosCheckin.getBackImageId())
                getImageFromServer(datosCheckin.getBackImageId(), context, "imagen_dni_trasera.png");
        }

        datosCheckin.setExpeditionDate(Utilidades.changeToEuropeanFormatDate(datosCheckin.getExpeditionDate()));
        datosCheckin.setBirthDate(Utilidades.changeToEuropeanFormatDate(datosCheckin.getBirthDate()));
        datosCheckin.setExpirationDate(Utilidades.changeToEuropeanFormatDate(datosCheckin.getExpirationDate()));

        datosCheckin.save();

        // Posted after save, so subscribers that reload the record find the new data.
        EventBus.getDefault().post(new CheckInEventBus());

    }

    public static void getImageFromServer(int idImagen, Context context, String nombreArchivo) {
        ManejadorRest.getImage(idImagen, new SaveDniImageCallback(context, nombreArchivo), context);
    }

    public void setDataFromDB() {
        checkInData = CheckIn.get();
    }

    /**
     * Copies newly chosen images over the cached files. A failed copy is printed and skipped, the
     * form data is still saved, and the method then returns false.
     */
    public boolean saveDataToDB() {

        boolean saved = true;
        // When a temporary path is null, the cached file for that side is left as it is.
        if(frontImageTempPath != null){
            File f = new File(frontImageTempPath);
            try {
                copy(f, storage.getFile("imagenes_dni", "imagen_dni_delantera.png"));
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }
        }

        if(backImageTempPath != null){
            File f = new File(backImageTempPath);
            try {
                copy(f, storage.getFile("imagenes_dni", "imagen_dni_trasera.png"));
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            }
        }

        // The same date conversion as in gestionarCheckIn is applied to the held record before it
        // is saved.
        checkInData.setExpeditionDate(Utilidades.changeToEuropeanFormatDate(checkInData.getExpeditionDate()));
        checkInData.setBirthDate(Utilidades.changeToEuropeanFormatDate(checkInData.getBirthDate()));
        checkInData.setExpirationDate(Utilidades.changeToEuropeanFormatDate(checkInData.getExpirationDate()));
        checkInData.save();
        return saved;
    }

    public void sendDataToServer(Callback<HashMap> callback) {

        File frontImage = null;
        File backImage = null;

        // A side with no temporary path is passed as a null file.
        if (frontImageTempPath != null) {
            frontImage = new File(frontImageTempPath);
        }

        if (backImageTempPath != null) {
            backImage = new File(backImageTempPath);
        }

        GestorSharedPreferences preferences = GestorSharedPreferences.get(context);
        ManejadorRest.envioDatosCheckIn(
                preferences.getIdUsuario(),
                checkInData,
                frontImage,
                backImage,
                callback,
                context
        );

    }

    /**
     * Copies in 1024-byte chunks and overwrites out. It also closes inputStream, even when a read or
     * write fails, so the caller must not reuse it.
     */
    public static void saveStreamToDisk(InputStream inputStream, File out) throws IOException
    {
        OutputStream output = new FileOutputStream(out);

        int read = 0;
        byte[] bytes = new byte[1024];

        try {
            // The loop ends when read returns 0 or -1, where -1 marks the end of the stream.
            while ((read = inputStream.read(bytes)) > 0) {
                output.write(bytes, 0, read);
            }
            output.flush();
        } finally {
            inputStream.close();
            output.close();
        }
    }

    /**
     * Replaces the content of out with the bytes of in. The input stream is closed inside
     * saveStreamToDisk.
     */
    public void copy(File in, File out) throws IOException
    {
        FileInputStream input = new FileInputStream(in);

        saveStreamToDisk(input, out);
    }
}
