/*
 * Keeps the open tabs in one shared list; releaseAll destroys each entry that is a WebView, passes
 * over any other controller, and then empties the list.
 */
package app.tabs

import android.webkit.WebView

/** The open tabs; the class object is the lock for every change to the list. */
object TabManager {
    val tabs: MutableList<AlbumController> = ArrayList()

    /** Destroys every tab and empties the list. */
    fun releaseAll() {
        synchronized(TabManager::class.java) {
            for (tab in tabs) (tab as? WebView)?.destroy()
            tabs.clear()
        }
    }
}

/** A tab's record, as the browser screen names it. */
typealias TabItem = app.items.HistoryItem
