/*
 * Logs the friendly name of each newly selected TV.
 */
package selection

import androidx.lifecycle.Observer
import app.devices.Logger
import app.devices.Renderer
import com.fentalin.app.ui.home.HomeActivity

/** Logs each change of the selected TV. */
class SelectedDeviceObserver(val id: Int, private val activity: HomeActivity) : Observer<Renderer?> {
    override fun onChanged(renderer: Renderer?) {
        // A cleared selection logs null as the name.
        Logger.log(activity.TAG, "selected device: ${renderer?.friendlyName}")
    }
}
