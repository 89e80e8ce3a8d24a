/*
 * Retrofit callback for renewing the push id. On success the response map is logged through
 * ManejadorRest and a success line is written under the "ManejadorPush" tag. On failure the error
 * is logged the same way.
 */
package unnamed;

import android.util.Log;

import es.dorbelor.app.GUI.Registrar.ManejadorServicioGCM;
import es.dorbelor.app.REST.ManejadorRest;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushIdRenewCallback implements Callback
{
    final ManejadorServicioGCM gcmHandler;

    public PushIdRenewCallback(ManejadorServicioGCM gcmHandler)
    {
        this.gcmHandler = gcmHandler;
    }

    @Override
    public void success(Object o, Response response)
    {
        // The response body must be a HashMap for this cast to pass.
        handleSuccess((HashMap) o, response);
    }

    public void handleSuccess(HashMap result, Response response)
    {
        ManejadorRest.printSucces(result);
        Log.d("ManejadorPush", "PUSH ID renovado con exito");
    }

    @Override
    public void failure(RetrofitError error)
    {
        ManejadorRest.printFailure(error);
        Log.d("ManejadorPush", "Error al renovar el PUSH ID");
    }
}
