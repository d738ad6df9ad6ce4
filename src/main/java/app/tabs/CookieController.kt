/*
 * Each construction switches the process-wide CookieManager to accept cookies.
 */
package app.tabs

import android.content.Context
import android.webkit.CookieManager

/** Applies the browser's cookie policy: pages may keep cookies. */
class CookieController(context: Context?) {
    init {
        CookieManager.getInstance().setAcceptCookie(true)
    }
}
