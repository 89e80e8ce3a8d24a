/*
 * Retrofit callback for the check-in request. A successful response is cast to a HashMap, logged
 * through ManejadorRest and passed with the stored context to CheckInManager.gestionarCheckIn,
 * while a failure is only logged.
 */
package unnamed;

import android.content.Context;

import es.dorbelor.app.GUI.Secciones.CheckIn.CheckInManager;
import es.dorbelor.app.REST.ManejadorRest;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * CallBack para gestionar el check_in al recibir la respuesta del servidor
 */
public final class CheckInCallback implements Callback
{
    final Context context;

    public CheckInCallback(Context context)
    {
        this.context = context;
    }

    @Override
    public void success(Object o, Response response)
    {
        // The response body must be a HashMap, or this cast throws ClassCastException.
        handleCheckInResponse((HashMap) o, response);
    }

    public void handleCheckInResponse(HashMap result, Response response)
    {
        ManejadorRest.printSucces(result);

        CheckInManager.gestionarCheckIn(result, context);
    }

    @Override
    public void failure(RetrofitError error)
    {
        ManejadorRest.printFailure(error);
    }
}
