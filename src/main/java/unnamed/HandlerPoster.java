/*
 * Delivers posted events on the thread of the given Looper through Handler messages. enqueue adds
 * a pending post and sends a message only when none is pending or being handled. handleMessage
 * drains the queue. Once a call has run for maxMillisInsideHandler, it sends itself a new message
 * and returns, so the looper can run other work.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public final class HandlerPoster extends Handler {

    private final PendingPostQueue queue;
    private final int maxMillisInsideHandler;
    private final EventBus eventBus;
    /**
     * True from the moment a message is sent until handleMessage finds the queue empty; read and
     * set under this object's lock in enqueue and in the empty check.
     */
    private boolean handlerActive;

    public HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInsideHandler) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInsideHandler = maxMillisInsideHandler;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                // A refused message, as when the looper is quitting, becomes an EventBusException
                // while handlerActive stays true.
                if(!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    // The recheck under the lock used by enqueue keeps a post added after the
                    // first poll from waiting without a scheduled message.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                eventBus.invokeSubscriber(pendingPost);
                // Example: with maxMillisInsideHandler 10 and started at 1000 ms, a delivery
                // ending at 1012 ms gives 12 >= 10. A new message is sent and this call returns,
                // leaving the remaining posts for that message.
                long timeInMethod = SystemClock.uptimeMillis() - started;
                if (timeInMethod >= maxMillisInsideHandler) {
                    if(!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // Stays true only when a follow-up message was sent; a subscriber exception leaves it
            // false so the next enqueue sends a new message.
            handlerActive = rescheduled;
        }
    }

}
