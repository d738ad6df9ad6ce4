/*
 * Starts UPnP searches for renderers through Television.search. init creates the holder when
 * needed and searches on every call, and getInstance returns null until init has run.
 */
package dlna

import android.content.Context
import app.devices.Logger
import tv.Television

/**
 * The UPnP control point: searches the network for media renderers. The answers reach
 * DlnaServiceHolder.
 */
class DlnaControllerHolder {
    fun search() {
        Logger.log("DlnaController", "search")
        Television.search()
    }

    companion object {
        private var instance: DlnaControllerHolder? = null

        @JvmStatic
        fun getInstance(): DlnaControllerHolder? = instance

        /** Starts discovery; a forced start searches again with a new control point. */
        @JvmStatic
        fun init(context: Context?, force: Boolean) {
            // A forced call replaces the old holder, so each Wi-Fi reconnect searches from a fresh
            // one.
            if (instance == null || force) {
                instance = DlnaControllerHolder()
            }
            instance!!.search()
        }
    }
}
