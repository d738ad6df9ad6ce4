package app.cast;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ForwardingScheduledFuture extends ForwardingFutureBase implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ForwardingScheduledFuture(ForwardingScheduledExecutor forwardingScheduledExecutor, ScheduledFuture scheduledFuture) {
        super(forwardingScheduledExecutor);
        this.delegate = scheduledFuture;
    }

    @Override
    public final boolean cancel(boolean z10) {
        boolean cancel = this.future.cancel(z10);
        if (cancel) {
            this.delegate.cancel(z10);
        }
        return cancel;
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        return this.delegate.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }
}
