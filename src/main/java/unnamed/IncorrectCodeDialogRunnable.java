/*
 * Runnable posted to the UI thread by ValidateCodeCallback after a wrong code. It reads the
 * activity's failCount, which has already been incremented, and shows one of three error dialogs
 * through the activity's alert manager.
 */
package unnamed;

import es.dorbelor.app.R;

class IncorrectCodeDialogRunnable implements Runnable
{
    final ValidateCodeCallback parent;

    IncorrectCodeDialogRunnable(ValidateCodeCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        //Mensaje según la cantidad de veces que se haya reintentado introducir el código
        if (parent.activity.failCount > 6)
        {
            // Among counts above six, only exactly 10 gets the last-try text. Any other count,
            // such as 8, shows the blocked-code text followed by 10 - 8 = 2 remaining tries.
            // Counts of 6 or less fall through to the generic wrong-code dialog.
            if (parent.activity.failCount == 10)
            {
                //Ultimo aviso
                parent.activity.alertManager.showAlertDialog(parent.activity.getString(R.string.title_error_dialog), parent.activity.getString(R.string.last_try_error_code) , parent.activity.getSupportFragmentManager());
            }
            else
            {
                //AlertDialog aviso de intentos restantes
                parent.activity.alertManager.showAlertDialog(parent.activity.getString(R.string.title_error_dialog), parent.activity.getString(R.string.error_code_blocked) + " " + (10 - parent.activity.failCount) + " " + parent.activity.getString(R.string.remaining_try) , parent.activity.getSupportFragmentManager());
            }
        }
        else
        {
            //AlertDialog de error general
            parent.activity.alertManager.showAlertDialog(parent.activity.getString(R.string.title_error_dialog), parent.activity.getString(R.string.wrong_code), parent.activity.getSupportFragmentManager());
        }
    }
}
