/*
 * Frame listener that drives a row's height from a ValueAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import es.dorbelor.app.GUI.SwipeableRecyclerViewTouchListener;

public class SwipeHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeableRecyclerViewTouchListener listener;
    /**
     * The same LayoutParams object is changed on every frame.
     */
    final ViewGroup.LayoutParams params;
    final View view;

    public SwipeHeightAnimatorListener(SwipeableRecyclerViewTouchListener swipeableRecyclerViewTouchListener, ViewGroup.LayoutParams layoutParams, View view) {
        listener = swipeableRecyclerViewTouchListener;
        params = layoutParams;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be an Integer, so the animator has to be an int animator such as
        // ValueAnimator.ofInt; other types throw ClassCastException.
        params.height = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        this.view.setLayoutParams(this.params);
    }
}
