package es.dorbelor.app.GUI;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeScrollListener;
import unnamed.SwipeAnimationEndListener;
import unnamed.SwipeDismissAnimationListener;
import unnamed.SwipeHeightAnimatorListener;
import unnamed.PendingDismissItem;

/**
 * A {@link RecyclerView.OnItemTouchListener} that allows the user to swipe items horizontally to dismiss them.
 */
public class SwipeableRecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * The signed touchSlop in the swipe direction, subtracted from the translation so the row does
     * not jump by the slop. Example: slop 16 and deltaX 40 give a translation of 24.
     */
    private int swipeSlop;

    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    private SwipeListener swipeListener;

    private boolean swiping;
    private int downPosition;
    private View downView;
    private long animationDuration;

    /**
     * Position of the row currently animating away. New touches on it are ignored and it cannot be
     * dismissed twice.
     */
    private int dismissedPosition = -1;

    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float downX;
    private float downY;
    private boolean swipingDisabled;
    private RecyclerView recyclerView;
    private float originalAlpha;

    // Transient properties
    private float translationDelta;
    private VelocityTracker velocityTracker;
    private List<PendingDismissItem> pendingDismisses = new ArrayList<>();

    // to keep track of the number of items to dismiss
    private int pendingCount = 0;

    // Acceso al estado para los listeners de las animaciones
    public static int getDismissCount(SwipeableRecyclerViewTouchListener listener) {
        return listener.pendingCount;
    }

    public static void decrementDismissCount(SwipeableRecyclerViewTouchListener listener) {
        listener.pendingCount--;
    }

    public static List<PendingDismissItem> getPendingDismisses(SwipeableRecyclerViewTouchListener listener) {
        return listener.pendingDismisses;
    }

    public static float getFinalDelta(SwipeableRecyclerViewTouchListener listener) {
        return listener.translationDelta;
    }

    public static SwipeListener getSwipeListener(SwipeableRecyclerViewTouchListener listener) {
        return listener.swipeListener;
    }

    public static RecyclerView getRecyclerView(SwipeableRecyclerViewTouchListener listener) {
        return listener.recyclerView;
    }

    public static float getOriginalAlpha(SwipeableRecyclerViewTouchListener listener) {
        return listener.originalAlpha;
    }

    public static void setDownX(SwipeableRecyclerViewTouchListener listener, float downX) {
        listener.downX = downX;
    }

    public static void setDownPosition(SwipeableRecyclerViewTouchListener listener, int downPosition) {
        listener.downPosition = downPosition;
    }

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given {@code recyclerView}.
     *
     * @param recyclerView    The list view whose items should be dismissable.
     * @param swipeListener The callback interface to be invoked when an item has been dismissed.
     */
    public SwipeableRecyclerViewTouchListener(RecyclerView recyclerView, SwipeListener swipeListener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(recyclerView.getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        // The minimum fling speed is multiplied by 16 so only clearly fast flings dismiss a row
        // that has not crossed half the width. Example: 50 px/s becomes 800 px/s.
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        animationDuration = recyclerView.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        this.swipeListener = swipeListener;

        // setOnScrollListener replaces any scroll listener already set on this RecyclerView.
        this.recyclerView.setOnScrollListener(new SwipeScrollListener(this));
    }

    /**
     * Enables or disables (pauses or resumes) watching for swipe-to-dismiss gestures.
     *
     * @param enabled Whether or not to watch for gestures.
     */
    public void setEnabled(boolean enabled) {
        swipingDisabled = !enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Returns true only during a swipe move. RecyclerView then sends the rest of the gesture
        // to onTouchEvent, which shares this handler.
        return handleTouchEvent(motionEvent);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        handleTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private boolean handleTouchEvent(MotionEvent motionEvent) {
        // The width is read lazily because the list may not be laid out yet. It is retried on
        // every event until it is at least 2.
        if (viewWidth < 2) {
            viewWidth = recyclerView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (!swipingDisabled) {
                    Rect rect = new Rect();
                    int childCount = recyclerView.getChildCount();
                    int[] listViewCoordinates = new int[2];
                    recyclerView.getLocationOnScreen(listViewCoordinates);
                    // Raw screen coordinates minus the list's screen position give coordinates in
                    // the list's space, which hit rects use.
                    int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                    int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                    View child;
                    // A touch outside every row leaves no row from an earlier touch to track.
                    downView = null;
                    for (int i = 0; i < childCount; i++) {
                        child = recyclerView.getChildAt(i);
                        child.getHitRect(rect);
                        if (rect.contains(x, y)) {
                            downView = child;
                            break;
                        }
                    }

                    if (downView != null) {
                        int position = recyclerView.getChildPosition(this.downView);
                        //check if is swipeable and if is not on item swiping
                        if (dismissedPosition != position) {
                            originalAlpha = downView.getAlpha();

                            downX = motionEvent.getRawX();
                            downY = motionEvent.getRawY();
                            downPosition = recyclerView.getChildPosition(downView);
                            // The velocity tracker is obtained only for swipeable rows. MOVE, UP
                            // and CANCEL return early without it, so other touches are ignored.
                            if (swipeListener.canSwipe(downPosition)) {
                                velocityTracker = VelocityTracker.obtain();
                                velocityTracker.addMovement(motionEvent);
                            } else {
                                // Cancel
                                downView = null;
                            }
                        }
                    }
                }
                // DOWN is never consumed, so taps and scrolling still reach the RecyclerView.
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                // The row is animated back only if a swipe had started; the touch state is reset
                // either way.
                if (velocityTracker != null) {
                    // cancel
                    if (downView != null && swiping) {
                        // cancel animation
                        downView.animate()
                                .translationX(0)
                                .alpha(originalAlpha)
                                .setDuration(animationDuration)
                                .setListener(null);
                    }
                    velocityTracker.recycle();
                    velocityTracker = null;
                    downX = 0;
                    downY = 0;
                    downView = null;
                    downPosition = RecyclerView.NO_POSITION;
                    swiping = false;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                translationDelta = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A drag past half the width dismisses. Example: width 1080 needs more than 540
                // px, using integer division.
                if (Math.abs(translationDelta) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = translationDelta > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as the swipe
                    dismiss = (velocityX < 0) == (translationDelta < 0);
                    // On a fling, the side is taken from the sign of the fling velocity.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // Rows already being dismissed and rows with no adapter position are never
                // dismissed.
                if (dismiss && downPosition != dismissedPosition && downPosition != RecyclerView.NO_POSITION) {

                    // dismiss
                    final View downView = this.downView; // downView gets null'd before animation ends
                    final int downPosition = this.downPosition;
                    // The view and position are passed to the end listener as locals because the
                    // fields are reset right below, before the animation ends.
                    pendingCount++;
                    dismissedPosition = downPosition;
                    this.downView.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new SwipeAnimationEndListener(this, downView, downPosition));
                } else {
                    // cancel
                    this.downView.animate()
                            .translationX(0)
                            .alpha(originalAlpha)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = RecyclerView.NO_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || swipingDisabled) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // A swipe starts once horizontal movement exceeds touchSlop and vertical movement
                // is under half of it. Example: slop 16, deltaX 30 and deltaY 10 start a swipe;
                // deltaY 20 does not.
                if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeSlop = deltaX > 0 ? touchSlop : -touchSlop;
                }
                if (swiping) {
                    downView.setTranslationX(deltaX - swipeSlop);
                    // Alpha fades linearly with distance, clamped to 0..originalAlpha. Example:
                    // alpha 1, deltaX 270 and width 1080 give 0.75.
                    downView.setAlpha(Math.max(0f, Math.min(originalAlpha,
                            originalAlpha * (1f - Math.abs(deltaX) / viewWidth))));
                    return true;
                }
                break;
            }
        }
        return false;
    }

    // animates height down to 1px with listener to dismiss pending items
    public void collapseView(final View view, final int position) {
        final ViewGroup.LayoutParams layoutParams = view
                .getLayoutParams();
        // The original layout height is handed to SwipeDismissAnimationListener.
        final int originalHeight = layoutParams.height;

        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 1).setDuration(animationDuration);

        animator.addListener(new SwipeDismissAnimationListener(this, originalHeight));
        animator.addUpdateListener(new SwipeHeightAnimatorListener(this, layoutParams, view));
        // The row is queued with its position before the animation starts.
        pendingDismisses.add(new PendingDismissItem(this, position, view));
        animator.start();

    }

    /**
     * The callback interface used by {@link SwipeableRecyclerViewTouchListener} to inform its client about a successful swipe of one or more list item position.
     */
    public interface SwipeListener {
        /**
         * Called to determine whether the given position can be swiped.
         *
         * @param position The position of the item in the RecyclerView for which we need to know if it can be swiped.
         * @return true if the position can be swiped, false otherwise.
         */
        boolean canSwipe(int position);

        /**
         * Called when the user has swiped the list to the left.
         *
         * @param recyclerView     The originating {@link RecyclerView}.
         * @param reverseSortedPositions An array of positions to dismiss.
         */
        void onDismissedBySwipeLeft(RecyclerView recyclerView, final int[] reverseSortedPositions);

        /**
         * Called when the user has swiped the list to the right.
         *
         * @param recyclerView     The originating {@link RecyclerView}.
         * @param reverseSortedPositions An array of positions to dismiss.
         */
        void onDismissedBySwipeRight(RecyclerView recyclerView, final int[] reverseSortedPositions);
    }
}
