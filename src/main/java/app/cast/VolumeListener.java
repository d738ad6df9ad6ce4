package app.cast;

import com.google.android.gms.cast.Cast;

/**
 * Cast listener that forwards every volume-change callback to its owner's notifyVolumeChanged.
 */
public final class VolumeListener extends Cast.Listener {
    public final CastDelegate owner;

    public VolumeListener(final CastDelegate owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onVolumeChanged() {
        owner.notifyVolumeChanged();
    }
}
