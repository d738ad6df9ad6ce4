/*
 * Extends Binder and returns itself from asBinder, so one object is both the callback
 * implementation and the binder given to the service. Subclasses supply the four events.
 */
package app.cast;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.view.Surface;

/** The callbacks that the remote display service sends back, received in this process as a binder. */
public abstract class SurfaceBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onSurfaceChanged(int width, int height, Surface surface);

    public abstract void onSurfaceDestroyed();

    public abstract void setReady(boolean isReady);

    public abstract void onSurfaceReleased();
}
