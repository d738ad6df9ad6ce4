/*
 * Wraps the bar's hide call in a Runnable so it can be posted.
 */
package app.utils

import androidx.core.widget.ContentLoadingProgressBar

/** Hides the progress bar (once it has shown for its minimum time). */
class ViewRefreshRunnable(id: Int, private val bar: ContentLoadingProgressBar) : Runnable {
    override fun run() = bar.hide()
}
