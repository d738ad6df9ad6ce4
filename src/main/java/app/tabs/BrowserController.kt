/*
 * WebView progress arrives as 0 to 100. The file chooser's ValueCallback must always get an
 * answer, null on cancel, or the WebView will not open the chooser again.
 */
package app.tabs

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback

/** What a tab's web view reports to the browser screen. */
interface BrowserController {
    fun showAlbum(album: AlbumController?)
    fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>)
    fun showCustomView(view: View)
    fun hideCustomView()
    fun hideTabView()
    fun updateProgress(progress: Int)
    fun updateAutoComplete()
    fun closeTab(album: AlbumController)
}
