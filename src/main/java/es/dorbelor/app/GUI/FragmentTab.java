/*
 * Base for tab fragments that tracks whether its tab is selected and offers its options menu only
 * while selected.
 */
package es.dorbelor.app.GUI;

import android.support.v4.app.Fragment;

public abstract class FragmentTab extends Fragment {

    private boolean selected = false;

    public void onTabSelected() {
        this.selected = true;
        setHasOptionsMenu(true);
    }

    public void onTabUnselected() {
        this.selected = false;
        setHasOptionsMenu(false);
    }

    public boolean isShown() {
        return this.selected;
    }
}
