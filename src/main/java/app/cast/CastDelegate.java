/*
 * Listeners live in a copy-on-write set, so adding or removing one during notifyVolumeChanged
 * leaves the running loop on its snapshot, and a listener added twice is stored once.
 */
package app.cast;

import com.google.android.gms.cast.Cast;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The session side of a cast connection: relays what the receiver reports to the app's Cast.Listeners. */
public class CastDelegate {
    public final Set<Cast.Listener> listeners = new CopyOnWriteArraySet<>();

    public void notifyVolumeChanged() {
        for (Cast.Listener listener : listeners) {
            listener.onVolumeChanged();
        }
    }
}
