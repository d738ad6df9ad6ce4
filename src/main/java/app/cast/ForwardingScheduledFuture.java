/*
 * Pairs a TaskFuture with the ScheduledFuture that runs it on a schedule. Results come through the
 * inherited future, and delay and ordering come from the scheduled delegate.
 */
package app.cast;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ForwardingScheduledFuture extends ForwardingFutureBase implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ForwardingScheduledFuture(TaskFuture future, ScheduledFuture delegate) {
        super(future);
        this.delegate = delegate;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancels the task's own future first and touches the schedule only when that worked, so a
        // finished or already cancelled task leaves the delegate alone; the caller gets the task
        // future's outcome.
        boolean cancelled = this.future.cancel(mayInterruptIfRunning);
        if (cancelled) {
            this.delegate.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public final int compareTo(Object other) {
        return this.delegate.compareTo((Delayed) other);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }
}
