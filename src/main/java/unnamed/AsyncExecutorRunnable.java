/*
 * Runs a wrapped RunnableEx and, if it throws, turns the exception into a failure event that is
 * posted instead of letting the exception escape the thread. The event is built by newInstance
 * with the caught exception. If that construction fails, the original exception is logged and a
 * RuntimeException carrying the construction error is thrown. Events that implement
 * HasExecutionScope receive an execution scope before posting.
 */
package unnamed;

import android.util.Log;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;
import de.greenrobot.event.util.HasExecutionScope;

/**
 * Executes {@link AsyncExecutor.RunnableEx} and posts a failure event if it throws.
 */
public class AsyncExecutorRunnable implements Runnable {
    final AsyncExecutor.RunnableEx runnableEx;
    final AsyncExecutor executor;

    public AsyncExecutorRunnable(AsyncExecutor asyncExecutor, AsyncExecutor.RunnableEx runnableEx) {
        this.executor = asyncExecutor;
        this.runnableEx = runnableEx;
    }

    @Override
    public void run() {
        try {
            runnableEx.run();
        } catch (Exception e) {

            Object event;
            try {
                event = AsyncExecutor.a(executor).newInstance(e);
            } catch (Exception e2) {
                // Logged here because the RuntimeException below carries only e2 as its cause, so
                // e would otherwise be lost.
                Log.e(EventBus.TAG, "Original exception:", e);
                throw new RuntimeException("Could not create failure event", e2);
            }
            if (event instanceof HasExecutionScope) {
                ((HasExecutionScope) event).setExecutionScope(AsyncExecutor.b(executor));
            }
            AsyncExecutor.c(executor).post(event);
        }
    }
}
