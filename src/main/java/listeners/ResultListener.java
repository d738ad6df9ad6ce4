/*
 * Single-method interface that receives one completed Result per call.
 */
package listeners;

/** Told a completed result. */
public interface ResultListener {
    void onComplete(results.Result result);
}
