/*
 * Retrofit callback for a door-opened report. A successful response carries a HashMap body that
 * ManejadorRest.isSuccess checks, and the outcome is logged with details on success. Network and
 * HTTP errors arrive in failure() and are printed by ManejadorRest. Nothing is retried or reported
 * back to the manager.
 */
package unnamed;

import android.util.Log;

import es.dorbelor.app.Bluetooth.BluetoothManager;
import es.dorbelor.app.REST.ManejadorRest;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoorOpenedCallback implements Callback {

    final BluetoothManager manager;

    public DoorOpenedCallback(BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Object o, Response response) {
        // The raw Callback delivers an Object, and the cast throws ClassCastException if the
        // converter produced anything other than a HashMap.
        handleResponse((HashMap) o, response);
    }


    public  void handleResponse(HashMap in, Response response) {
        if (ManejadorRest.isSuccess(in)) {
            Log.d("puertaAbiertaCallback", "publicada puerta abierta con exito");
            ManejadorRest.printSucces(in);
        } else {
            Log.d("puertaAbiertaCallback", "fallo en publicada puerta abierta");
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Log.d("dispositivoCercaCallba", "fallo en publicada puerta abierta");
        ManejadorRest.printFailure(retrofitError);
    }
}
