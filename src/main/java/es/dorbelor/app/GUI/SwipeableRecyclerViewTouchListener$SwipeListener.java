package es.dorbelor.app.GUI;

import android.support.v7.widget.RecyclerView;

/**
 * The callback interface used by {@link SwipeableRecyclerViewTouchListener} to inform its client about a successful swipe of one or more list item position.
 */
public interface SwipeableRecyclerViewTouchListener$SwipeListener {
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
