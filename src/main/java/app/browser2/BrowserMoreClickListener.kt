/*
 * Empties the tab list in place instead of setting a new list, then sets busy with setValue, so
 * this must run on the main thread.
 */
package app.browser2

import android.view.View

/** The tabs screen's more button: closes all tabs (the browser then reopens its start page). */
class BrowserMoreClickListener(private val fragment: BrowserTabsFragment, id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.browserViewModel.histories.value?.clear()
        fragment.browserViewModel.busy.value = true
    }
}
