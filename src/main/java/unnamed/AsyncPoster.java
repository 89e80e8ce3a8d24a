/*
 * Delivers each posted event on the bus's executor service, one task per post. post enqueues a
 * pending post and submits this runnable. Each run call polls one post and hands it to the bus.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public class AsyncPoster implements Runnable {
    private final PendingPostQueue queue;
    private final EventBus eventBus;

    public AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void post(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        // Every enqueue submits one run, so an empty queue here means posts and executions got out
        // of step.
        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);
    }

}
