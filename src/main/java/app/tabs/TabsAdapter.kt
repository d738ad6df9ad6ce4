/*
 * Shows each tab's card inside a fresh frame and marks the selected tab. Binding moves the tab's
 * own card view into the row's frame, so each card sits in only one row at a time. Setting
 * selectedTab or closing a tab rebinds every row.
 */
package app.tabs

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.browser.ActionClickListener
import app.items.HistoryItem
import app.webview.NinjaWebView
import com.fentalin.tcl.R

/** Lists the open tabs by their cards; a card's row selects the tab, its close button closes it. */
class TabsAdapter(private val tabs: ArrayList<HistoryItem>) : RecyclerView.Adapter<TabsAdapter.TabHolder>() {
    var tabClickListener: TabClickListener? = null
    var selectedTab: HistoryItem? = null
        set(value) {
            field = value
            // Rebinds every row, so the old and the new selected frames both update their
            // highlight.
            notifyDataSetChanged()
        }

    interface TabClickListener {
        fun onTabSelected(tabHistory: HistoryItem)
    }

    class TabHolder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    override fun getItemCount() = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        frame.setBackgroundResource(R.drawable.browser_tab_background)
        return TabHolder(frame)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val item = tabs[position]
        // Each record's album must be a NinjaWebView; any other type throws ClassCastException
        // here.
        val webView = item.album as NinjaWebView
        val card = webView.albumView
        (card.parent as? ViewGroup)?.removeView(card)
        holder.frame.removeAllViews()
        holder.frame.addView(card)
        // Compares by identity, so only the exact record held in selectedTab is highlighted, not
        // an equal copy.
        holder.frame.isSelected = item === selectedTab
        item.listener = this
        holder.frame.setOnClickListener(ActionClickListener(4, item))
        card.findViewById<View>(R.id.albumClose).setOnClickListener {
            webView.controller?.closeTab(webView)
            notifyDataSetChanged()
        }
    }

    fun onItemSelected(item: HistoryItem) {
        tabClickListener?.onTabSelected(item)
    }
}
