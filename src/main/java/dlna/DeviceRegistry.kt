/*
 * Receives discovery and playback events for each Television and updates RendererManager's shared
 * maps and sets. It then asks DeviceManager to reload devices or refresh the mirroring state.
 * State events count only for a TV whose udn is in pending or connected, and position events only
 * for connected ones. The single instance is reached through the companion field, which the UPnP
 * listener reads on every event.
 */
package dlna

import android.content.Context
import app.devices.RendererManager
import app.devices.DeviceManager
import app.devices.Renderer
import org.jupnp.support.model.TransportState
import tv.Television

/**
 * Keeps RendererManager's renderers in step with the network and passes the transport state of
 * the renderers this app talks to on to DeviceManager.
 */
class DeviceRegistry(val context: Context?) {
    /**
     * Repeated announcements for a known udn are ignored, so the Renderer is created and
     * loadDevices runs only the first time a TV appears.
     */
    fun deviceAdded(tv: Television) {
        val rendererManager = RendererManager.getInstance()
        if (!rendererManager.discovered.containsKey(tv.udn)) {
            rendererManager.discovered[tv.udn] = Renderer(tv)
            DeviceManager.loadDevices()
        }
    }

    fun deviceRemoved(tv: Television) {
        RendererManager.getInstance().deviceLost(RendererManager.getInstance().discovered[tv.udn])
    }

    fun stateChanged(tv: Television, state: String) {
        val rendererManager = RendererManager.getInstance()
        // Goes on only for a TV awaiting its first state or one already connected. A pending TV is
        // removed here, so its later events rely on connected. Events from any other TV are
        // dropped before they touch shared state.
        if (!rendererManager.pending.remove(tv.udn) && !rendererManager.connected.contains(tv.udn)) {
            return
        }
        // Any state but STOPPED marks the TV connected. For example, TRANSITIONING for a pending
        // TV adds it to connected, sets transportState and leaves playingStatus untouched.
        if (state == "STOPPED") rendererManager.connected.remove(tv.udn) else rendererManager.connected.add(tv.udn)
        rendererManager.transportState = TransportState.valueOrCustomOf(state)
        DeviceManager.updateMirroringState()
        // The TV's playing status, which the mirroring screen and HomeActivity follow.
        if (state == "PLAYING" || state == "STOPPED") DeviceManager.playingStatus.value = state == "PLAYING"
    }

    /** A playing TV's position report: the time of the last report is what tells a lost TV. */
    fun positionChanged(tv: Television) {
        if (RendererManager.getInstance().connected.contains(tv.udn)) {
            // nanoTime is monotonic, so the stamp only orders reports and is unaffected by
            // wall-clock changes. Reports from unconnected TVs leave it unchanged.
            DeviceManager.sessionId = System.nanoTime()
        }
    }

    companion object {
        /**
         * Null until assigned; the listener's null-checked calls drop events while it is null.
         */
        @JvmField
        var instance: DeviceRegistry? = null
    }
}
