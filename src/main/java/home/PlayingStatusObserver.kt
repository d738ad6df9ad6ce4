/*
 * Reacts to playing-status changes for the host activity.
 */
package home

import androidx.lifecycle.Observer
import app.devices.DeviceManager
import com.fentalin.app.ui.home.HomeActivity

/** The TV stopped playing while the screen was mirrored to it: mirroring stops too. */
class PlayingStatusObserver(val id: Int, private val activity: HomeActivity) : Observer<Boolean?> {
    override fun onChanged(playing: Boolean?) {
        // Null (no status yet) and true are ignored, and a false while not mirroring does nothing.
        if (playing == false && DeviceManager.mirroring) {
            activity.stopMirroring("MirroringStoppedInTV")
        }
    }
}
