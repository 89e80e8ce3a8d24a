/*
 * An item waiting for its swipe-dismiss animation to finish, holding its adapter position and
 * view; its natural ordering sorts items by descending position.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import es.dorbelor.app.GUI.SwipeableRecyclerViewTouchListener;

public class PendingDismissItem implements Comparable {
    public int position;
    public View view;
    final SwipeableRecyclerViewTouchListener listener;

    @Override
    public int compareTo(Object obj) {
        return compareByPosition((PendingDismissItem) obj);
    }

    public PendingDismissItem(SwipeableRecyclerViewTouchListener swipeableRecyclerViewTouchListener, int position, View view) {
        listener = swipeableRecyclerViewTouchListener;
        this.position = position;
        this.view = view;
    }

    // Descending order by position
    public int compareByPosition(@NonNull PendingDismissItem other) {
        // Example: this at 2 and other at 5 gives 3, so position 5 sorts before 2.
        return other.position - position;
    }
}
