/*
 * Calls layout.a(false) just before each frame of the watched view tree is drawn.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewTreeObserver;

public class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout coordinatorLayout1) {
        super();
        layout = coordinatorLayout1;
    }

    @Override
    public boolean onPreDraw() {
        layout.a(false);
        // Returning true lets the draw go ahead, while false would cancel this frame.
        return true;
    }
}
