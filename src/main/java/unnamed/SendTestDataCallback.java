/*
 * Retrofit callback for the test data upload. Success and failure each log and show a short toast
 * through the owning listener's activity context.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SendTestDataCallback implements Callback {
    final TestDataSendClickListener listener;

    SendTestDataCallback(TestDataSendClickListener testDataSendClickListener) {
        listener = testDataSendClickListener;
    }

    @Override
    public void success(Object o, Response response) {
        // The body is cast to HashMap, so any other body type throws here, and handleSuccess reads
        // neither the map nor the response.
        handleSuccess((HashMap) o, response);
    }

    public void handleSuccess(HashMap map, Response response) {
        Log.d("enviarDatosServidor", "DATOS DE TEST ENVIADOS AL SERVIDOR CON EXITO");
        Toast.makeText(listener.activity.getApplicationContext(), "Envio con éxito", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError error) {
        Log.e("enviarDatosServidor", "FALLO EL ENVIAR DATOS DE TEST ENVIADOS AL SERVIDOR");
        // The error details are neither logged nor shown.
        Toast.makeText(listener.activity.getApplicationContext(), "Fallo en el envio", Toast.LENGTH_SHORT).show();
    }
}
