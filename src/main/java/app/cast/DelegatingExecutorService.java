/*
 * Wraps an existing ExecutorService and forwards lifecycle and execution calls to it unchanged.
 * The wrapped executor is fixed at construction and exposed as a public final field.
 */
package app.cast;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends ForwardingExecutorServiceBase {
    public final ExecutorService executor;

    public DelegatingExecutorService(ExecutorService executorService) {
        // null check
        executorService.getClass();
        this.executor = executorService;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    @Override
    public final String toString() {
        // Appends the wrapped executor's own string in square brackets after the inherited
        // description, so the output names both the wrapper and its target.
        return super.toString() + "[" + this.executor + "]";
    }
}
