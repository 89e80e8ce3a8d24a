/*
 * Mutable per-thread record of the events waiting to be posted and of the delivery in progress,
 * with public fields for the posting code to update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PostingThreadState {
    public final List<Object> eventQueue = new ArrayList<>();
    public boolean isPosting;
    public boolean isMainThread;
    public Subscription subscription;
    public Object event;
    public boolean canceled;

    PostingThreadState() {}
}
