/*
 * Each icon is stored as <host>.png under cache/favicons, so pages on one host share a file and a
 * later put replaces it. getFavicon returns null while no file exists.
 */
package app.favicon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/** Keeps the icon of each site (by host) in the cache directory. */
class FaviconLoader(context: Context) {
    private val dir = File(context.cacheDir, "favicons")

    /**
     * A URL with no host, e.g. "about:blank", maps to ".png", which all such URLs share.
     */
    private fun file(url: String) = File(dir, (Uri.parse(url).host ?: "") + ".png")

    fun getFavicon(url: String): Bitmap? = file(url).takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }

    fun putFavicon(url: String, icon: Bitmap) {
        dir.mkdirs()
        file(url).outputStream().use { icon.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
