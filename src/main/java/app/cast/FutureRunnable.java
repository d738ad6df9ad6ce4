/*
 * Runnable future that runs a wrapped task and, when the task throws, records the failure as its
 * value, completes, then rethrows.
 */
package app.cast;

public final class FutureRunnable extends TrustedBaseFuture implements Runnable {
    public final Runnable task;

    public FutureRunnable(Runnable task) {
        // getClass makes a null task fail at construction with NullPointerException.
        task.getClass();
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (RuntimeException | Error e) {
            // Only a compare-and-set from a null value records the failure and completes; an
            // already-set value is kept, and the exception is rethrown either way.
            if (BaseFuture.HELPER.compareAndSetValue(this, null, new FailureValue(e))) {
                BaseFuture.completeFuture(this);
            }
            throw e;
        }
    }

    @Override
    public final String pendingToString() {
        String taskText = this.task.toString();
        // Extra 7 covers the six characters of "task=[" plus the closing bracket.
        StringBuilder sb = new StringBuilder(taskText.length() + 7);
        sb.append("task=[");
        sb.append(taskText);
        sb.append("]");
        return sb.toString();
    }
}
