/*
 * Runnable posted to the UI thread that shows a long toast confirming registration, using the
 * application context of the callback's activity.
 */
package unnamed;

import android.widget.Toast;

class RegisteredToastRunnable implements Runnable
{
    final RegisterUserCallback parent;

    RegisteredToastRunnable(RegisterUserCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        Toast.makeText(parent.activity.getApplicationContext(), "Registrado con exito", Toast.LENGTH_LONG).show();
    }
}
