package unnamed;

import android.util.Log;

import es.dorbelor.app.GUI.Registrar.RegisterActivity;

/**
 * Fetches the GCM registration ID, then starts user registration with it.
 */
public class GcmRegIdRunnable implements Runnable
{
    final RegisterActivity activity;
    String regId;

    public GcmRegIdRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        //Obtener RegId de GCM
        regId = activity.pushManager.getRegIdFromGCM();
        // A null ID is only logged. "-1" shows the error dialog through runOnUiThread. Any other
        // value starts registration.
        if (regId != null)
        {
            if (regId.equals("-1"))
            {   //ERROR GENERADO AL OBTENER EL RegId
                activity.runOnUiThread(new RegIdErrorDialogRunnable(this));
            }
            else
            {
                //Ahora que tenemos el RegId, se envia este dato y los relacionados al registro para hacerlo
                activity.RegistrarUsuario(activity.countryCode, activity.phone, regId);
            }
        }
        else
            Log.e("Registro Lockup", "FALLO AL OBTENER REG_ID");
    }
}
