/*
 * Ties one stop call to its result. The service calls onSurfaceReleased on this callback, which
 * sets RESULT_SUCCESS on the stored operation and so finishes the waiting call.
 */
package app.cast;

import com.google.android.gms.common.api.Status;

/** Callbacks of a stop call: once the service has released the remote display, the operation succeeds. */
public final class StopRemoteDisplayCallback extends SurfaceCallback {
    public final StopRemoteDisplayOperation operation;

    public StopRemoteDisplayCallback(StopRemoteDisplayOperation operation) {
        this.operation = operation;
    }

    @Override
    public void onSurfaceReleased() {
        operation.setResult(Status.RESULT_SUCCESS);
    }
}
