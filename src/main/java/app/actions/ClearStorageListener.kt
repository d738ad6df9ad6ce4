/*
 * Removes every cookie and all Web Storage data for all origins. Passing null to removeAllCookies
 * means no callback reports when the removal finishes.
 */
package app.actions

import android.content.DialogInterface
import android.webkit.CookieManager
import android.webkit.WebStorage

/** OK of the clear-storage dialog: deletes the browser's cookies and web storage. */
class ClearStorageListener(fragment: ClearDataFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
    }
}
