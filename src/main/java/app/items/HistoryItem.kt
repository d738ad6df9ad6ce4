/*
 * The title starts empty. listener is lateinit, so reading it before it is assigned throws, and
 * entry returns the item itself.
 */
package app.items

import app.tabs.AlbumController
import app.tabs.TabsAdapter

/** One open tab, as the tabs screen lists it. */
class HistoryItem(val album: AlbumController) {
    var title = ""

    /** The list showing this tab; a click on its row hands [entry] to it. */
    lateinit var listener: TabsAdapter
    val entry: HistoryItem get() = this
}
