/*
 * Construction stores the application context in the companion, so the static add can work later.
 * add does nothing until a controller has been built with a non-null context, and each add opens
 * its own HistoryDatabase and closes it again.
 */
package app.tabs

import android.content.Context
import storage.HistoryDatabase

/** Records the pages the tabs finish loading into the history store it installs. */
class HistoryController(context: Context?) {
    init {
        if (context != null) store = context.applicationContext
    }

    companion object {
        private var store: Context? = null

        fun add(title: String, url: String) {
            val context = store ?: return
            val database = HistoryDatabase(context)
            database.open()
            database.add(title, url)
            database.db.close()
        }
    }
}
