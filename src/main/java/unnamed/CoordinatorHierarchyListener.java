/*
 * Relays child add and remove events of a CoordinatorLayout to the listener returned by
 * CoordinatorLayout.a(layout), and skips the relay whenever that returns null.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (CoordinatorLayout.a(layout) != null) {
            CoordinatorLayout.a(layout).onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // On removal, layout.b(child) runs before the relay, and it runs even when no listener is
        // returned.
        layout.b(child);
        if (CoordinatorLayout.a(layout) != null) {
            CoordinatorLayout.a(layout).onChildViewRemoved(parent, child);
        }

    }
}
