/*
 * Two callbacks: an untyped result on success, a throwable on failure.
 */
package core;

/** Told the outcome of a future. */
public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
