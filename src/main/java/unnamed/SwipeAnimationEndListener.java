/*
 * Animator listener for SwipeableRecyclerViewTouchListener that, once a swipe animation ends, asks
 * it to collapse the swiped row.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import es.dorbelor.app.GUI.SwipeableRecyclerViewTouchListener;

public class SwipeAnimationEndListener extends AnimatorListenerAdapter {
    final SwipeableRecyclerViewTouchListener listener;
    final View view;
    final int position;

    public SwipeAnimationEndListener(SwipeableRecyclerViewTouchListener swipeableRecyclerViewTouchListener, View view, int position) {
        listener = swipeableRecyclerViewTouchListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // View and position are fixed at construction, so the collapse targets the row that was
        // swiped even if the animation ends later.
        listener.collapseView(view, position);
    }
}
