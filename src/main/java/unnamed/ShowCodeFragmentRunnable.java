/*
 * Swaps the registration area to the code-entry fragment and hands it the formatted phone under
 * the "tlf" argument key. The label is built from the activity's countryCode and phone fields when
 * the runnable runs, so both must be set before then.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import es.dorbelor.app.GUI.Registrar.Fragments.FragmentRegistroCodigo;
import es.dorbelor.app.GUI.Registrar.RegisterActivity;
import es.dorbelor.app.R;

public class ShowCodeFragmentRunnable implements Runnable
{
    final RegisterActivity activity;

    public ShowCodeFragmentRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        FragmentRegistroCodigo fragmentoRegistroCodigo = new FragmentRegistroCodigo();
        Bundle data = new Bundle();
        // Label for the code screen. For example, countryCode "34" and phone "612345678" give
        // "(+34) 612345678".
        data.putString("tlf","(+" + activity.countryCode + ") " + activity.phone);
        fragmentoRegistroCodigo.setArguments(data);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.area_fragmentos_registro, fragmentoRegistroCodigo);
        // commit schedules the replacement instead of applying it at once.
        ft.commit();
    }
}
