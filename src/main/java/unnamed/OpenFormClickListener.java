/*
 * Click handler on the check-in question screen. It builds a new editable FragmentForm and asks
 * the parent container fragment to swap it in, passing false as the second argument to
 * replaceFragment.
 */
package unnamed;

import android.view.View;

import es.dorbelor.app.GUI.Secciones.CheckIn.Fragments.FragmentAsk;
import es.dorbelor.app.GUI.Secciones.CheckIn.Fragments.FragmentForm;
import es.dorbelor.app.GUI.Secciones.Servicios.BaseContainerFragment;

public class OpenFormClickListener implements View.OnClickListener
{
    final FragmentAsk fragment;

    public OpenFormClickListener(FragmentAsk fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        FragmentForm fragmentoFormulario = new FragmentForm();
        fragmentoFormulario.setEditable(true);

        // The parent fragment must be a BaseContainerFragment, or this cast throws.
        BaseContainerFragment parent = (BaseContainerFragment) fragment.getParentFragment();
        parent.replaceFragment(fragmentoFormulario, false);
    }
}
