/*
 * Runnable that calls the host activity's alias JSON load each time it runs.
 */
package tasks

import com.fentalin.app.ui.home.HomeActivity

/** Tries the alias table again. */
class AliasReloadTask(val id: Int, private val activity: HomeActivity) : Runnable {
    override fun run() = activity.loadAliasJson()
}
