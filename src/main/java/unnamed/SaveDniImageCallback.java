package unnamed;

import android.content.Context;
import android.util.Base64;

import com.sromku.simple.storage.SimpleStorage;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.EventBusType.CheckInEventBus;
import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInManager;
import es.dorbelor.app.REST.ManejadorRest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * CallBack para gestionar la respuesta del servidor al pedir una imagen de dni
 */
public final class SaveDniImageCallback implements Callback
{
    final Context context;
    final String fileName;

    public SaveDniImageCallback(Context context, String fileName)
    {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void success(Object o, Response response)
    {
        saveImage((HashMap) o, response);
    }

    public void saveImage(HashMap result, Response response)
    {
        if(result.containsKey("image"))
        {
            // Drops everything up to and including the first comma, so
            // "data:image/jpeg;base64,AAAA" leaves "AAAA". With no comma, indexOf returns -1 and
            // the whole string is kept.
            String tmp = ((String) result.get("image")).substring(((String) result.get("image")).indexOf(",") + 1);
            InputStream is = new ByteArrayInputStream(Base64.decode(tmp.getBytes(), Base64.DEFAULT));

            //Guardar la imagen en almacenamiento app, porque es una foto que ha sido recibida del servidor
            File fileImage = null;
            try
            {
                // Saved to internal storage under "imagenes_dni" with the given fileName. An
                // IOException is printed and posts no event, nor does a response without "image".
                fileImage = SimpleStorage.getInternalStorage(context).getFile("imagenes_dni", fileName);
                CheckInManager.saveStreamToDisk(is, fileImage);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return;
            }

            //Notificar la imagen desde Event Bus para que el fragmento correspondiente actualice la imagen
            EventBus.getDefault().post(new CheckInEventBus());
        }
    }

    @Override
    public void failure(RetrofitError error)
    {
        ManejadorRest.printFailure(error);
    }
}
