package es.dorbelor.app.GUI;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener
 */
public class RecyclerItemClickListener$GestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerItemClickListener clickListener;

    protected RecyclerItemClickListener$GestureListener(RecyclerItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // GestureDetector reports taps and long presses only if onDown returns true.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // childView comes from the last intercepted event. It is null when the touch fell between
        // items, and then no callback is made.
        if (clickListener.childView != null) {
            clickListener.listener.onItemClick(clickListener.childView, clickListener.childPosition);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (clickListener.childView != null) {
            clickListener.listener.onItemLongPress(clickListener.childView, clickListener.childPosition);
        }
    }
}
