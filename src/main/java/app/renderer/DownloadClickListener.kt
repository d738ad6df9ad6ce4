/*
 * Whichever dialog button it is attached to, it starts a Google Play app search for appName. The
 * name is URL-encoded, so spaces and symbols stay inside the single query value.
 */
package app.renderer

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.home.ProductEntry

/** Download dialog, Download: opens the app's store page. */
class DownloadClickListener(
    private val fragment: RendererListFragment,
    private val appName: String,
    private val entry: ProductEntry
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?c=apps&q=" + Uri.encode(appName)))
        )
    }
}
