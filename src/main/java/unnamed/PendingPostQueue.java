/*
 * Singly linked FIFO of PendingPost objects chained through next, with every method synchronized
 * on the queue. enqueue appends at the tail and wakes waiters, poll removes from the head, and
 * pollWithTimeout waits once when the queue is empty.
 */
package unnamed;

/**
 * A simple multithread-safe queue that can only enqueue and poll items.
 * 
 */
final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else if (head == null) {
            head = tail = pendingPost;
        } else {
            // Head and tail are either both null or both set; a head without a tail breaks that
            // rule.
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            // Clearing tail when the last item leaves keeps that rule, so the next enqueue takes
            // the empty branch.
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }

    synchronized PendingPost pollWithTimeout(int timeout) throws InterruptedException {
        if (head == null) {
            // wait releases the lock so enqueue can add and notify. It can also return on timeout
            // or spuriously, so the poll may still give null.
            wait(timeout);
        }
        return poll();
    }
}
