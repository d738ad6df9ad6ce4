/*
 * One listener per row, holding that row's entry. A click does nothing while the adapter has no
 * listener.
 */
package app.history2

import android.view.View
import app.model.HistoryEntry

/** A history row's click: hands its entry to the adapter's listener. */
class HistoryItemClickListener(private val adapter: HistoryAdapter, private val entry: HistoryEntry) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onHistoryClick(entry)
    }
}
