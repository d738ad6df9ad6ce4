/*
 * Runs after whatever delay its poster chose and checks the state again at that time.
 */
package home

import app.devices.DeviceManager
import com.fentalin.app.ui.home.HomeActivity
import mirroring.ReviewHelper

/** Asks for a rating when mirroring still runs once the delay is over. */
class RateDialogTask(private val activity: HomeActivity) : Runnable {
    override fun run() {
        // Skips the prompt if mirroring ended or the activity is closing, so no dialog attaches to
        // a finishing window.
        if (DeviceManager.mirroring && !activity.isFinishing) {
            ReviewHelper.showReviewDialog(activity, activity)
        }
    }
}
