/*
 * Retrofit callback shared by the hotel-service confirmation dialogs. Every outcome first
 * dismisses the manager's progressDialog, then shows a success or error toast and reports the
 * result through onResult. A response counts as success only when ManejadorRest.isSuccess accepts
 * the body map, and a transport failure is logged and reported as false.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import es.dorbelor.app.GUI.Secciones.Inicio.GestorServicioHoteles;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorRest;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HotelServiceCallback implements Callback {
    final GestorServicioHoteles hotels;

    /**
     * Package-private, so only classes in this package, such as the confirmation dialogs, can
     * create it.
     */
    HotelServiceCallback(GestorServicioHoteles gestorServicioHoteles) {
        hotels = gestorServicioHoteles;
    }

    @Override
    public void success(Object o, Response response) {
        handleResponse((HashMap)o, response);
    }

    public void handleResponse(HashMap hashMap, Response response) {
        // Requires progressDialog to have been assigned by whoever started the request; otherwise
        // this dereference fails.
        hotels.progressDialog.dismiss();
        if (ManejadorRest.isSuccess(hashMap)) {
            Log.d("llaves adapter", "Opciones configuradas correctmanete");
            ManejadorRest.printSucces(hashMap);
            Toast.makeText(GestorServicioHoteles.getContext(hotels), GestorServicioHoteles.getContext(hotels).getString(R.string.dialogo_correcto), Toast.LENGTH_SHORT).show();
            hotels.onResult(true);
            return;
        }
        Toast.makeText(GestorServicioHoteles.getContext(hotels), GestorServicioHoteles.getContext(hotels).getString(R.string.dialogo_error), Toast.LENGTH_SHORT).show();
        hotels.onResult(false);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        hotels.progressDialog.dismiss();
        ManejadorRest.printFailure(retrofitError);
        Toast.makeText(GestorServicioHoteles.getContext(hotels), GestorServicioHoteles.getContext(hotels).getString(R.string.dialogo_error), Toast.LENGTH_SHORT).show();
        hotels.onResult(false);
    }
}
