/*
 * Logging goes through the companion: log writes at debug level, and error writes at error level
 * with an optional throwable.
 */
package app.devices

import android.content.Context
import android.util.Log

/**
 * App log. Writes to logcat; the instance keeps the context it was created with.
 */
class Logger(val context: Context) {
    companion object {
        var instance: Logger? = null

        fun log(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        @JvmStatic
        fun error(tag: String, msg: String, t: Throwable?) {
            Log.e(tag, msg, t)
        }
    }
}
