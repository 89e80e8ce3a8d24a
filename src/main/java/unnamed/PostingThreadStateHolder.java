/*
 * Gives each thread its own PostingThreadState, created on that thread's first get through
 * initialValue. createState can be overridden to supply a different state.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public class PostingThreadStateHolder extends ThreadLocal<PostingThreadState> {
    final EventBus eventBus;

    public PostingThreadStateHolder(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    protected PostingThreadState initialValue() {
        return createState();
    }

    protected PostingThreadState createState() {
        return new PostingThreadState();
    }
    
}
