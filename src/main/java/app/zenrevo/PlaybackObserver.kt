/*
 * Any emitted value, null included, clears the waiting flag. The label comes from
 * DeviceManager.mirroring, not from the emitted value, and then the buttons refresh.
 */
package app.zenrevo

import androidx.lifecycle.Observer
import app.devices.DeviceManager
import com.fentalin.tcl.R

/** The TV's answer ends the wait: the button shows again, reading stop while mirroring runs. */
class PlaybackObserver(private val fragment: ZenreVoFragment) : Observer<Boolean?> {
    override fun onChanged(playing: Boolean?) {
        ZenreVoFragment.isMirroring = false
        fragment.binding.startMirroringTextView.setText(
            if (DeviceManager.mirroring) R.string.stop_mirroring else R.string.start_mirroring
        )
        fragment.updateButtons()
    }
}
