/*
 * Pooled holder pairing an event with its subscription, linked through next inside
 * PendingPostQueue. obtainPendingPost reuses the most recently released instance when the shared
 * pool has one and otherwise allocates. releasePendingPost clears the fields and returns the
 * instance to the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An event waiting for delivery to a subscription; instances are pooled for reuse.
 */
public final class PendingPost {
    private final static List<PendingPost> pool = new ArrayList<>();

    public Object event;
    public Subscription subscription;
    /**
     * Link to the following post in PendingPostQueue; reset on obtain and release so a reused
     * instance never points into an old chain.
     */
    PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Taking from the end means the ArrayList removal shifts no elements.
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event, subscription);
    }

    public static void releasePendingPost(PendingPost pendingPost) {
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.next = null;
        synchronized (pool) {
            // Don't let the pool grow indefinitely
            if (pool.size() < 10000) {
                pool.add(pendingPost);
            }
        }
    }

}
