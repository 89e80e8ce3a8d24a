/*
 * Turns taps and long presses on RecyclerView rows into OnItemClickListener callbacks.
 * onInterceptTouchEvent records the row view and adapter position under each event in fields, then
 * passes the event to a GestureDetector. That detector's GestureListener reads those fields when
 * it recognises a single tap or a long press. The intercept returns true only when a row lies
 * under the touch and the detector reports the event handled.
 */
package es.dorbelor.app.GUI;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    protected OnItemClickListener listener;
    public Context mContext;

    /**
     * Overwritten on every intercepted event, so the callbacks report the row under the latest
     * event seen.
     */
    int childPosition;
    public @Nullable
    View childView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        this.listener = listener;
        this.mContext = context;
    }

    /**
     * Empty hook called for every intercepted event before gesture detection. A subclass can
     * override it to give touch feedback.
     */
    public void generateFeedbackEffect(MotionEvent motionEvent) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        childView = rv.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        childPosition = rv.getChildPosition(childView);
        generateFeedbackEffect(motionEvent);

        // The null check comes first, so touches on empty space never reach the detector.
        return childView != null && gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * OnItemClickListener interface
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongPress(View view, int position);
    }

    public abstract static class SimpleOnItemClickListener
            implements OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) { /* Empty */ }

        @Override
        public void onItemLongPress(View view, int position) { /* Empty */ }
    }

    /**
     * Gesture listener
     */
    public static class GestureListener extends GestureDetector.SimpleOnGestureListener {

        final RecyclerItemClickListener clickListener;

        protected GestureListener(RecyclerItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes gestureDetector.onTouchEvent return true for a down event, so
            // the intercept claims any down that lands on a row.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // childView can be null when the touch fell between rows, in which case no callback is
            // made.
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
}
