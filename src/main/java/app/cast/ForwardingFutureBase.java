/*
 * Wraps a TaskFuture and passes every Future call straight through, so cancelling or reading the
 * wrapper acts on the wrapped future and throws whatever it throws.
 */
package app.cast;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future that forwards every call to another future. */
public abstract class ForwardingFutureBase implements Future {
    public final Future future;

    public ForwardingFutureBase(TaskFuture future) {
        // getClass on null throws NullPointerException, so a null future fails here and not at its
        // first use.
        future.getClass();
        this.future = future;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}
