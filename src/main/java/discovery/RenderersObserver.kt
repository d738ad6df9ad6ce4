/*
 * Observes the renderer list only to log its size under the host activity's tag.
 */
package discovery

import androidx.lifecycle.Observer
import app.devices.Logger
import app.devices.Renderer
import com.fentalin.app.ui.home.HomeActivity

/** Logs each new list of TVs this app can mirror to. */
class RenderersObserver(val id: Int, private val activity: HomeActivity) : Observer<ArrayList<Renderer>> {
    override fun onChanged(renderers: ArrayList<Renderer>) {
        // Only the size is logged; the renderers themselves are never read.
        Logger.log(activity.TAG, "valid renderers: ${renderers.size}")
    }
}
