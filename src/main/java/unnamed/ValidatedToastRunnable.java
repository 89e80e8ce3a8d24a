/*
 * Runnable posted to the UI thread that shows a long toast with the verified-code string, using
 * the application context and resources of the callback's activity.
 */
package unnamed;

import android.widget.Toast;

import es.dorbelor.app.R;

class ValidatedToastRunnable implements Runnable
{
    final ValidateCodeCallback parent;

    ValidatedToastRunnable(ValidateCodeCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        Toast.makeText(parent.activity.getApplicationContext(), parent.activity.getString(R.string.verified_code), Toast.LENGTH_LONG).show();
    }
}
