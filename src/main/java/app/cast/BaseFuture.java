/*
 * Keeps a one-shot result in the volatile value field, which changes only by compare-and-set from
 * null, so the first completion wins and later attempts fail. Threads in get block on the future's
 * own monitor until completeFuture wakes them, which must happen after value is set. result turns
 * the final value into an exception: CancellationException for CANCELLED, otherwise an
 * ExecutionException wrapping the FailureValue's cause.
 */
package app.cast;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A future completed once by setting its value: null while pending, then a FailureValue or CANCELLED. */
public abstract class BaseFuture implements TaskFuture {
    public static final Helper HELPER = new Helper();
    private static final Object CANCELLED = new Object();
    volatile Object value;

    /** Sets a future's value atomically. */
    public static final class Helper {
        /**
         * Bound by name to the volatile field value, so renaming that field makes the updater fail
         * when the class loads.
         */
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean compareAndSetValue(BaseFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    // wakes the threads waiting in get()
    public static void completeFuture(BaseFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only a pending future can be cancelled. Once value is set, this returns false and wakes
        // no one.
        if (HELPER.compareAndSetValue(this, null, CANCELLED)) {
            completeFuture(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // Loops because wait can return spuriously while value is still null.
            while (value == null) {
                wait();
            }
        }
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wake-up waits only for the time left. A timeout of
        // zero or less throws TimeoutException at once if the future is still pending.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    private Object result() throws ExecutionException {
        Object v = value;
        if (v == CANCELLED) {
            throw new CancellationException();
        }
        // Any non-null value other than CANCELLED must be a FailureValue, or this cast throws
        // ClassCastException.
        throw new ExecutionException(((FailureValue) v).exception);
    }

    protected String pendingToString() {
        return null;
    }

    @Override
    public String toString() {
        Object v = value;
        // Unless a subclass overrides pendingToString, a pending future prints info=[null].
        String status = v == null ? "PENDING, info=[" + pendingToString() + "]"
                : v == CANCELLED ? "CANCELLED" : "FAILURE, cause=[" + ((FailureValue) v).exception + "]";
        return super.toString() + "[status=" + status + "]";
    }
}
