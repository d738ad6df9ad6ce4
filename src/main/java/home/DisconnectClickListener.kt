/*
 * Handles a dialog's disconnect button.
 */
package home

import android.content.DialogInterface
import app.devices.DeviceManager
import com.fentalin.app.ui.home.HomeActivity

/** Disconnects the selected TV: stops what plays on it, then clears the selection. */
class DisconnectClickListener(val id: Int, private val activity: HomeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Mirroring is stopped while the TV is still selected; only then is the selection cleared
        // to null.
        activity.stopMirroring("user presses disconnect")
        DeviceManager.selectDevice(null)
    }
}
