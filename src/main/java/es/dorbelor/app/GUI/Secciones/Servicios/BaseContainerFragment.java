/*
 * Gives a tab one frame, container_framelayout, in which its child fragment manager swaps screens.
 * replaceFragment puts a screen in the frame, optionally on the back stack, and popFragment steps
 * back. Selecting or leaving the tab turns the options menu of every child on or off.
 * replaceFragment sets that menu flag on new screens from isShown, so only the selected tab's
 * screens add menu items.
 */
package es.dorbelor.app.GUI.Secciones.Servicios;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.dorbelor.app.R;
import es.dorbelor.app.GUI.FragmentTab;

import java.util.List;

/**
 * Tab that keeps its own screens in its child fragment manager, so a tab can move to a detail
 * screen and back without leaving the tab.
 */
public class BaseContainerFragment extends FragmentTab {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cointainer_fragment, container, false);
    }

    /**
     * Shows the fragment in place of the current screen of this tab.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // The child only adds its menu while this tab is the selected one.
        fragment.setHasOptionsMenu(isShown());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            // An unnamed entry, so popFragment can undo this replacement one step at a time.
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
        // Runs the commit now, so findFragmentById sees the new screen as soon as this method
        // returns.
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Vuelve a la pantalla anterior de la pestaña.
     * @return false si no había ninguna a la que volver.
     */
    public boolean popFragment() {
        boolean isPop = false;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            // The pop itself runs later on the main thread; the return value only says that one
            // was requested.
            getChildFragmentManager().popBackStack();
        }
        return isPop;
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        setChildrenHaveMenu(true);
    }

    @Override
    public void onTabUnselected() {
        super.onTabUnselected();
        setChildrenHaveMenu(false);
    }

    private void setChildrenHaveMenu(boolean hasMenu) {
        // Before the tab is attached there are no children: replaceFragment applies the state.
        if (isAdded()) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.setHasOptionsMenu(hasMenu);
                    }
                }
            }
        }
    }
}
