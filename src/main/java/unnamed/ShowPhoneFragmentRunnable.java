/*
 * Replaces whatever occupies the registration fragment area with a new phone-entry fragment that
 * has no arguments, using a single committed transaction on the activity's support fragment
 * manager.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroTelefono;
import es.dorbelor.app.GUI.Registrar.RegisterActivity;
import es.dorbelor.app.R;

public class ShowPhoneFragmentRunnable implements Runnable
{
    final RegisterActivity activity;

    public ShowPhoneFragmentRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Fragment fragmentoNewRegister = new FragmentRegistroTelefono();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes every fragment previously added to that container before adding the new
        // one.
        ft.replace(R.id.area_fragmentos_registro, fragmentoNewRegister);
        ft.commit();
    }
}
