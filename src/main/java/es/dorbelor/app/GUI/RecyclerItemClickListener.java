package es.dorbelor.app.GUI;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on RecyclerView children into OnItemClickListener callbacks through
 * a GestureDetector.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    protected RecyclerItemClickListener$OnItemClickListener listener;
    public Context mContext;

    int childPosition;
    public @Nullable
    View childView;

    public RecyclerItemClickListener(Context context, RecyclerItemClickListener$OnItemClickListener listener) {
        gestureDetector = new GestureDetector(context, new RecyclerItemClickListener$GestureListener(this));
        this.listener = listener;
        this.mContext = context;
    }

    /**
     * Hook for subclasses, empty here. It runs on every intercepted event, before the gesture
     * detector sees it.
     */
    public void generateFeedbackEffect(MotionEvent motionEvent) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        childView = rv.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Recorded for every event, even when no child is under the finger; the gesture callbacks
        // check childView first.
        childPosition = rv.getChildPosition(childView);
        generateFeedbackEffect(motionEvent);

        // The event is consumed only when a child is under the touch and the detector reports a
        // gesture.
        return childView != null && gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
