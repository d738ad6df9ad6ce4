/*
 * Builds a tab view with JavaScript and DOM storage on, and passes its page events to the rest of
 * the browser. A finished load is added to history under the page title, or under the address when
 * there is no title. Progress goes to the controller, which stays null until setBrowserController
 * is called, so progress that arrives earlier is dropped. Titles and icons update the tab's card,
 * and each icon is also stored under its page address. activate and deactivate map to the
 * WebView's resume and pause.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.favicon.FaviconLoader
import app.items.HistoryItem
import app.tabs.AlbumController
import app.tabs.BrowserController
import app.tabs.HistoryController
import com.fentalin.tcl.R

/** One browser tab: the page, its card for the tabs screen ([albumView]) and its tab record. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class NinjaWebView(context: Context?) : WebView(context!!), AlbumController {
    var controller: BrowserController? = null
        private set
    val tabItem: HistoryItem? = HistoryItem(this)
    /**
     * Throws if tabItem is null; the constructor always sets it.
     */
    val albumInfo: HistoryItem get() = tabItem!!
    /**
     * Inflated without a parent, so TabsAdapter can attach the card to a row's frame.
     */
    val albumView: View = LayoutInflater.from(context).inflate(R.layout.album_view, null)
    val titleLayout = TitleLayout(albumView.findViewById(R.id.titleView))

    class TitleLayout(val titleView: TextView)

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The prefix test admits both http and https pages and leaves out schemes such as
                // about: and file:.
                if (url.startsWith("http")) HistoryController.add(view.title ?: url, url)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                controller?.updateProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if (title != null) titleLayout.titleView.text = title
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                albumView.findViewById<ImageView>(R.id.faviconView).setImageBitmap(icon)
                // Skipped while the page has no address.
                view.url?.let { FaviconLoader(view.context).putFavicon(it, icon) }
            }
        }
    }

    fun setBrowserController(browserController: BrowserController) {
        controller = browserController
    }

    override fun activate() = onResume()

    override fun deactivate() = onPause()
}
