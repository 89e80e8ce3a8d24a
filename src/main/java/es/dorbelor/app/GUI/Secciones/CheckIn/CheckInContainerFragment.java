/*
 * Hosts the check-in screens of its tab in the child fragment manager that BaseContainerFragment
 * uses. When the activity is first created it shows FragmentAsk. Results of activities started
 * from this fragment go to whichever child is on screen at that moment.
 */
package es.dorbelor.app.GUI.Secciones.CheckIn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import es.dorbelor.app.R;
import es.dorbelor.app.GUI.Secciones.CheckIn.Fragments.FragmentAsk;
import es.dorbelor.app.GUI.Secciones.Servicios.BaseContainerFragment;

/**
 * Pestaña de check-in: starts on FragmentAsk, whose button replaces it with the form.
 */
public class CheckInContainerFragment extends BaseContainerFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first time: the shown screen stays when the view is made again.
        if (getChildFragmentManager().findFragmentById(R.id.container_framelayout) == null) {
            // FragmentAsk is not put on the back stack, so popFragment returns false while it is
            // the first screen.
            replaceFragment(new FragmentAsk(), false);
        }
    }

    /**
     * The form starts the image picker from here (its parent), so the result goes to the form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container_framelayout);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
