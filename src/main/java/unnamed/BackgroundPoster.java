/*
 * Delivers posted events one after another on a single background task of the bus's executor
 * service. post enqueues under this object's lock and starts the task only when none is running.
 * run drains the queue and waits up to a second for more posts before stopping, so a burst of
 * posts reuses one thread.
 */
package unnamed;

import android.util.Log;

import de.greenrobot.event.EventBus;

/**
 * Posts events in background.
 * 
 */
public final class BackgroundPoster implements Runnable {

    private final PendingPostQueue queue;
    private final EventBus eventBus;

    /**
     * True while a run task is scheduled or active; set under the lock in post and cleared when
     * run exits.
     */
    private volatile boolean running;
    

    public BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void post(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!running) {
                running = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    PendingPost pendingPost = queue.pollWithTimeout(1000);
                    if (pendingPost == null) {
                        // The recheck under the same lock as post closes a race: a post can arrive
                        // after the timed poll returned null but before running is cleared.
                        // Without the recheck, that post would sit until the next post.
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                running = false;
                                return;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // Also cleared after an interrupt or a subscriber exception, so the next post
            // schedules a fresh task.
            running = false;
        }
    }

}
