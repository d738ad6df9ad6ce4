/*
 * Row view holder that carries its bound item and a callback.
 */
package items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row: clicks on it and on its action button go to [callback]. */
class ListItemHolder(view: View, val callback: Callback) : RecyclerView.ViewHolder(view) {
    /**
     * Null until assigned.
     */
    var item: Any? = null

    interface Callback {
        fun onItemClick(item: Any?)
        fun onActionClick()
    }
}
