/*
 * Checks the switch and sets the pending flag before updateAudioToggle runs, so that update
 * already sees audio requested.
 */
package common

import android.content.DialogInterface
import app.zenrevo.ZenreVoFragment

/** Turns audio on and starts with it; without the permission it is asked for first, and the start follows the grant. */
class EnableAudioListener(val id: Int, private val fragment: ZenreVoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.binding.audioToggle.isChecked = true
        fragment.pendingAudioEnable = true
        fragment.updateAudioToggle()
        // Starts only when the permission is already granted; otherwise it returns with
        // pendingAudioEnable still true.
        if (fragment.permissionUtils.isGranted(fragment.audioPermission)) {
            fragment.startMirroringWithAd(true)
        }
    }
}
