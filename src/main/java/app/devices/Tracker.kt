/*
 * Events are only logged. track writes the event number and the bundle's key names, without their
 * values, at info level, and an empty string when there is no bundle.
 */
package app.devices

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Analytics events: 1 app start, 3 empty renderer list, 4 renderer selected, 5 rescan,
 * 6 mirroring playing, 7 mirroring stopped. The events go to logcat under the tag "Tracker".
 */
class Tracker(val context: Context) {
    companion object {
        var instance: Tracker? = null

        @JvmStatic
        fun track(bundle: Bundle?, event: Int) {
            Log.i("Tracker", "event $event ${bundle?.keySet() ?: ""}")
        }
    }
}
