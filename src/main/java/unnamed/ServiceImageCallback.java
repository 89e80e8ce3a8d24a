/*
 * Retrofit callback that stores a downloaded service image in internal storage and then posts a
 * ServicesEventBus for the building. The response body is read as a map whose image entry holds
 * Base64 text, optionally after a prefix ending in a comma. Failures are handed to
 * ManejadorRest.printFailure.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.sromku.simple.storage.SimpleStorage;

import de.greenrobot.event.EventBus;

import es.dorbelor.app.BaseDatos.GestorServicios;
import es.dorbelor.app.EventBusType.ServicesEventBus;
import es.dorbelor.app.REST.ManejadorRest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ServiceImageCallback implements Callback {
	
	final Context context;
	final int imageId;
	final int buildingId;

	public ServiceImageCallback(Context context, int imageId, int buildingId) {
		this.context = context;
		this.imageId = imageId;
		this.buildingId = buildingId;
	}

	@Override
	public void success(Object o, Response retrofitResponse) {

		// Unchecked cast: a body that is not a HashMap throws ClassCastException here.
		HashMap<String, Object> response = (HashMap<String, Object>) o;

		saveImage(response, retrofitResponse);
	}

	public void saveImage(HashMap<String, Object> response, Response retrofitResponse) {
		if (response.containsKey("image")) {
			// Everything up to and including the first comma is dropped, so
			// "data:image/png;base64,xyz" keeps "xyz". With no comma, indexOf gives -1, start
			// becomes 0 and the whole string is decoded.
			int startPosition = ((String) response.get("image")).indexOf(",") + 1;
			String serviceImageBase64 = ((String) response.get("image")).substring(startPosition);
			InputStream imageInputStream = new ByteArrayInputStream(Base64.decode(serviceImageBase64.getBytes(), Base64.DEFAULT));
			try {
				// The file is named imageId followed by SERVICE_IMAGE_NAME, inside
				// SERVICES_IMAGES_DIRECTORY.
				GestorServicios.saveStreamToDisk(imageInputStream, SimpleStorage.getInternalStorage(context).getFile(GestorServicios.SERVICES_IMAGES_DIRECTORY, imageId + GestorServicios.SERVICE_IMAGE_NAME));
                // Posted only after the save returns; on IOException nothing is posted.
                EventBus.getDefault().post(new ServicesEventBus(buildingId));
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}
	}

	@Override
	public void failure(RetrofitError error) {
		ManejadorRest.printFailure(error);
	}

}
