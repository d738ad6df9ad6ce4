/*
 * Ids other than 2 do nothing. With no device selected, the null check skips the pause. The
 * argument is true exactly when castingState equals MIRRORING_TO_TV_PLAYING.
 */
package com.fentalin.app.toolbar

import android.view.View
import app.devices.DeviceManager
import app.devices.PlaybackStatus

/**
 * The id chooses the branch. 2 (the player's play/pause button) pauses the selected TV while it
 * plays, and plays on otherwise; the TV's answer comes back through DeviceManager.castingState.
 */
class ToolBarClickListener(val id: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            2 -> DeviceManager.selectedDevice.value
                ?.pause(DeviceManager.castingState.value == PlaybackStatus.MIRRORING_TO_TV_PLAYING)
        }
    }
}
