/*
 * Runs at the end of each collapse animation in a swipe-to-dismiss batch. It decrements the touch
 * listener's running dismiss count. Only when the last animation finishes does it report every
 * pending position to the swipe listener, restore the row views, cancel the current gesture and
 * clear the pending list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import es.dorbelor.app.GUI.SwipeableRecyclerViewTouchListener;

import java.util.Collections;

public class SwipeDismissAnimationListener extends AnimatorListenerAdapter{
    final SwipeableRecyclerViewTouchListener listener;
    /**
     * Row height before collapsing, written back to each dismissed view.
     */
    final int height;

    public SwipeDismissAnimationListener(SwipeableRecyclerViewTouchListener swipeableRecyclerViewTouchListener, int height) {
        listener = swipeableRecyclerViewTouchListener;
        this.height = height;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SwipeableRecyclerViewTouchListener.decrementDismissCount(listener);
        // Earlier animations only decrement; the batch is handled once, by the listener whose
        // decrement reaches zero.
        if (SwipeableRecyclerViewTouchListener.getDismissCount(listener) == 0) {
            // PendingDismissItem sorts by descending position: pending 2, 5 and 3 become 5, 3, 2,
            // giving positions [5, 3, 2], so removing entries in array order never shifts an index
            // still to be removed.
            Collections.sort(SwipeableRecyclerViewTouchListener.getPendingDismisses(listener));
            int[] reverseSortedPositions = new int[SwipeableRecyclerViewTouchListener.getPendingDismisses(listener).size()];
            // The copy keeps the sorted order: reverseSortedPositions[k] is the position of the
            // k-th sorted item.
            for (int i = SwipeableRecyclerViewTouchListener.getPendingDismisses(listener).size() - 1; i >= 0; i--) {
                reverseSortedPositions[i] = SwipeableRecyclerViewTouchListener.getPendingDismisses(listener).get(i).position;
            }
            // A final delta of zero is reported as a left swipe.
            if (SwipeableRecyclerViewTouchListener.getFinalDelta(listener) > 0.0f) {
                SwipeableRecyclerViewTouchListener.getSwipeListener(listener).onDismissedBySwipeRight(SwipeableRecyclerViewTouchListener.getRecyclerView(listener), reverseSortedPositions);
            } else {
                SwipeableRecyclerViewTouchListener.getSwipeListener(listener).onDismissedBySwipeLeft(SwipeableRecyclerViewTouchListener.getRecyclerView(listener), reverseSortedPositions);
            }
            SwipeableRecyclerViewTouchListener.setDownX(listener, -1);
            for (PendingDismissItem pendingDismissItem : SwipeableRecyclerViewTouchListener.getPendingDismisses(listener)) {
                // Rows get the original alpha, no offset and the original height back, since
                // RecyclerView may bind these views to other items.
                pendingDismissItem.view.setAlpha(SwipeableRecyclerViewTouchListener.getOriginalAlpha(listener));
                pendingDismissItem.view.setTranslationX(0.0f);
                ViewGroup.LayoutParams layoutParams = pendingDismissItem.view.getLayoutParams();
                layoutParams.height = height;
                pendingDismissItem.view.setLayoutParams(layoutParams);
            }
            // Send a cancel event so the list drops the current gesture
            long uptimeMillis = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            SwipeableRecyclerViewTouchListener.getRecyclerView(listener).dispatchTouchEvent(cancelEvent);
            // Cleared only after the callbacks and view resets, which both read the list.
            SwipeableRecyclerViewTouchListener.getPendingDismisses(listener).clear();
            SwipeableRecyclerViewTouchListener.setDownPosition(listener, -1);
        }
    }
}
