/*
 * Retrofit callback for the user registration request. A success body counts only when
 * ManejadorRest reports success and the map holds "id", "token" and "bluetooth_mode". In that case
 * the fail counter is reset and saved, the phone, country code, user id, token and Bluetooth mode
 * are stored in shared preferences, and activity.CambiarCodigo is called. Otherwise the server's
 * message is shown when present, and a transport failure without a readable body shows a generic
 * error. Every path dismisses the progress dialog first.
 */
package unnamed;

import android.util.Log;

import es.dorbelor.app.GUI.Registrar.RegisterActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorErroresRest;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * CallBack para gestionar la respuesta a la petición de registrar un usuario con el servidor
 */
public class RegisterUserCallback implements Callback
{
    final RegisterActivity activity;

    public RegisterUserCallback(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response)
    {
        handleRegisterResponse((HashMap) o, response);
    }

    public void handleRegisterResponse(HashMap result, Response response)
    {
        //Proceso completado
        activity.progressDialog.dismiss();
        // All three keys are required. A success response missing any of them takes the error
        // branch, which stays silent unless a message key exists.
        if(ManejadorRest.isSuccess(result) && result.containsKey("id") && result.containsKey("token") && result.containsKey("bluetooth_mode"))
        {
            ManejadorRest.printSucces(result);
            Log.d("Registro GCM", "Registrado con exito");
            //Mostrar Toast
            activity.runOnUiThread(new RegisteredToastRunnable(this));
            // The count is reset to zero after registration so the wrong-code warnings in
            // IncorrectCodeDialogRunnable start over, and it is saved so the stored counter
            // matches.
            activity.failCount = 0; //Reseteo de failCount
            //Guardar failCount en SharedPreferences
            GestorSharedPreferences.get(activity.context).setContadorFallos(activity.failCount);
            //Guardar telefono
            GestorSharedPreferences.get(activity.context).setTelefono(activity.phone);
            GestorSharedPreferences.get(activity.context).setCountryCode(activity.countryCode);

            //Obtener ID y guardarlo
            int idUsuario = ((Double) result.get("id")).intValue();
            // The id was read as a Double and truncated with intValue, so 42.0 is stored as 42.
            GestorSharedPreferences.get(activity.context).setIdUsuario(idUsuario);

            //Obtener Token y guardarlo
            String token = (String) result.get("token");
            GestorSharedPreferences.get(activity.context).setTokenRest(token);

            //Obtener modo de funcionamiento y guardarlo
            String modo = (String) result.get("bluetooth_mode");
            GestorSharedPreferences.get(activity.context).setModoFuncionamientoBluetooth(modo);

            //Cambiar fragment para que muestre el de cambiar de código
            activity.CambiarCodigo();
        }
        else
        {
            Log.d("Registro GCM", "ERROR con respuesta exitosa, aglo raro pasa");
            // Without a message key the failed response is only logged and no dialog appears.
            if (result.containsKey("message"))
            {
                Log.e("Callback rest", "Failiure: " + result.get("message").toString());
                ManejadorErroresRest.mostrarErrorRest(activity.getSupportFragmentManager(), activity.context, result.get("message").toString());
            }
        }
    }

    @Override
    public void failure(RetrofitError error)
    {
        //Proceso completado
        activity.progressDialog.dismiss();

        //capturar error
        try
        {
            // getBodyAs can throw when the body cannot be converted, and the catch below treats
            // that the same as a missing body.
            HashMap body = (HashMap) error.getBodyAs(HashMap.class);

            // A null body, such as when no HTTP response arrived, shows the generic error title,
            // while a body without a message shows nothing.
            if(body != null)
            {
                if (body.containsKey("message"))
                {
                    Log.e("Callback rest", "Failiure: " + body.get("message").toString());
                    ManejadorErroresRest.mostrarErrorRest(activity.getSupportFragmentManager(), activity.context, body.get("message").toString());
                }
            }
            else
            {
                ManejadorErroresRest.mostrarError(activity.getSupportFragmentManager(), activity.context, activity.getString(R.string.title_error_dialog));
                Log.e("RegisterActivity", "Fallo gordo al comunicar con servidor registrando usuario");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ManejadorErroresRest.mostrarError(activity.getSupportFragmentManager(), activity.context, activity.getString(R.string.title_error_dialog));
            Log.e("RegisterActivity", "Fallo gordo al comunicar con servidor registrando usuario");
        }
    }
}
