/*
 * Surface callback whose four methods each throw UnsupportedOperationException, for subclasses to
 * override.
 */
package app.cast;

import android.view.Surface;

public class SurfaceCallback extends SurfaceBase {
    @Override
    public void onSurfaceChanged(final int width, final int height, final Surface surface) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSurfaceDestroyed() {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, so subclasses cannot replace this throwing method, unlike the other three.
     */
    @Override
    public final void setReady(final boolean isReady) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSurfaceReleased() {
        throw new UnsupportedOperationException();
    }
}
