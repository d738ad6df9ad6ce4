/*
 * BaseFuture wraps exception in an ExecutionException when a caller reads the future.
 */
package app.cast;

/** The value of a future that failed. */
public final class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
