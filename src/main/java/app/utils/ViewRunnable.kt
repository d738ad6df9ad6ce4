/*
 * Wraps the bar's show call in a Runnable so it can be posted.
 */
package app.utils

import androidx.core.widget.ContentLoadingProgressBar

/** Shows the progress bar (after its minimum delay). */
class ViewRunnable(id: Int, private val bar: ContentLoadingProgressBar) : Runnable {
    override fun run() = bar.show()
}
