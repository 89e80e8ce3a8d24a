/*
 * Retrofit callback for validating the registration code. When ManejadorRest reports success, it
 * hides the keyboard, posts a toast, stores the verified flag and starts the default building
 * download. An unsuccessful body closes the progress dialog and shows its message if present. A
 * transport failure maps the error body's message onto a RespuestasServidor constant;
 * INCORRECT_CODE increments and saves the fail count before posting IncorrectCodeDialogRunnable,
 * and other messages or unreadable bodies become error dialogs.
 */
package unnamed;

import android.util.Log;

import es.dorbelor.app.GUI.Registrar.RegisterActivity;
import es.dorbelor.app.R;
import es.dorbelor.app.REST.ManejadorErroresRest;
import es.dorbelor.app.REST.ManejadorRest;
import es.dorbelor.app.REST.RespuestasServidor;
import es.dorbelor.app.Utilidades.Preferences.GestorSharedPreferences;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * CallBack para gestionar la respuesta a la petición de validar un código de registro con el servidor
 */
public class ValidateCodeCallback implements Callback
{
    final RegisterActivity activity;

    public ValidateCodeCallback(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response)
    {
        handleValidateResponse((HashMap) o, response);
    }

    public void handleValidateResponse(HashMap result, Response response)
    {
        // The progress dialog is not dismissed on this path; only the other paths in this class
        // close it.
        if(ManejadorRest.isSuccess(result))
        {
            // message is read without a check, so a success body must carry a message key.
            Log.e("Callback rest", "Success: " + result.get("message").toString());
            // The verified flag is saved before downloadDefaultBuilding runs.
            RegisterActivity.hideKeyboard(activity);
            Log.d("Registro GCM", "validado con exito");
            //Mostrar Toast
            activity.runOnUiThread(new ValidatedToastRunnable(this));
            //Guardar flag de verificado en SharedPreferences
            GestorSharedPreferences.get(activity.context).setVerificado(true);
            RegisterActivity.downloadDefaultBuilding(activity);
        }
        else
        {
            activity.progressDialog.dismiss();
            Log.d("Registro GCM", "ERROR con respuesta exitosa, aglo raro pasa");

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
        HashMap body = (HashMap) error.getBodyAs(HashMap.class);
        // A body without a message key is handled like an unreadable one.
        if(body != null && body.containsKey("message"))
        {
            // A message that is no RespuestasServidor constant name takes the default branch.
            RespuestasServidor respuesta;
            try {
                // valueOf matches only an exact constant name, including case.
                respuesta = RespuestasServidor.valueOf(body.get("message").toString());
            } catch (IllegalArgumentException e) {
                respuesta = RespuestasServidor.INTERNAL_SERVER_ERROR;
            }
            switch (respuesta)
            {
                case INCORRECT_CODE:
                    Log.d("Registro GCM", "Codigo incorrecto");
                    // The count is incremented before the dialog runnable is posted, so the dialog
                    // sees the new value: a seventh miss raises failCount to 7 and switches to the
                    // remaining-tries message with 3 left.
                    activity.failCount++;
                    //Guardar failCount en SharedPreferences
                    GestorSharedPreferences.get(activity.context).setContadorFallos(activity.failCount);
                    activity.runOnUiThread(new IncorrectCodeDialogRunnable(this));
                    break;
                default:
                    Log.e("Callback rest", "Failiure: " + body.get("message").toString());
                    ManejadorErroresRest.mostrarErrorRest(activity.getSupportFragmentManager(), activity.context, body.get("message").toString());
                    break;
            }
        }
        else
        {
            Log.e("RegisterActivity", "Fallo gordo al comunicar con servidor validando usuario");
            ManejadorErroresRest.mostrarErrorRest(activity.getSupportFragmentManager(), activity.context, activity.getString(R.string.error_server_connect));
        }
    }
}
