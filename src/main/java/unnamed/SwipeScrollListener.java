/*
 * Scroll listener that turns swipe handling of a SwipeableRecyclerViewTouchListener off and on
 * according to the list's scroll state.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import es.dorbelor.app.GUI.SwipeableRecyclerViewTouchListener;

public class SwipeScrollListener extends RecyclerView.OnScrollListener {
    final SwipeableRecyclerViewTouchListener listener;

    public SwipeScrollListener(SwipeableRecyclerViewTouchListener swipeableRecyclerViewTouchListener) {
        listener = swipeableRecyclerViewTouchListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Swiping is disabled while the list is being dragged
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            // Idle and settling both re-enable swiping, so swiping resumes as soon as the finger
            // leaves the list, even while it is still flinging.
            listener.setEnabled(true);
        } else {
            listener.setEnabled(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
