/*
 * Adapts Television's static listener callbacks to the DeviceRegistry singleton: each callback
 * forwards the same Television and, for states, the raw state string. Constructing an instance
 * replaces whatever listener was set before.
 */
package dlna

import android.content.Context
import tv.Television

/**
 * Binds the app to the UPnP network: the newest instance hears the announcements and events and
 * hands them to the DeviceRegistry.
 */
class DlnaServiceHolder(val context: Context?) : Television.Listener {
    init {
        Television.listener = this
    }

    override fun alive(tv: Television) {
        // Events that arrive before DeviceRegistry.instance is set are dropped, not queued.
        DeviceRegistry.instance?.deviceAdded(tv)
    }

    override fun byebye(tv: Television) {
        DeviceRegistry.instance?.deviceRemoved(tv)
    }

    override fun stateChanged(tv: Television, state: String) {
        DeviceRegistry.instance?.stateChanged(tv, state)
    }

    override fun positionChanged(tv: Television) {
        DeviceRegistry.instance?.positionChanged(tv)
    }

    companion object {
        @JvmField
        var instance: DlnaServiceHolder? = null
    }
}
