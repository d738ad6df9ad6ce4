/*
 * Lists one row per platform, leaving out any that the app's own package name contains; each row
 * is named from other_app_name with the app name and the platform. An inline adapter builds the
 * rows. Each holder keeps its current label in item, and both the row and its download button end
 * in openStore, which searches Google Play for that label.
 */
package app.otherapps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionClickListener
import app.actions.ButtonClickListener
import app.localize.LocalizeUtils
import com.fentalin.tcl.R
import items.ListItemHolder

/** The app for each other TV platform; a row or its download button opens the store for it. */
class OtherAppsFragment : Fragment(R.layout.other_apps_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The match is by substring, so a package name containing one platform word leaves nine of
        // the ten rows.
        val apps = LocalizeUtils.platforms.filter { !requireContext().packageName.contains(it) }
            .map { getString(R.string.other_app_name, getString(R.string.app_name), it) }
        (view as RecyclerView).adapter = object : RecyclerView.Adapter<ListItemHolder>() {
            override fun getItemCount() = apps.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
                val row = LayoutInflater.from(parent.context).inflate(R.layout.other_app_item, parent, false)
                // holder is lateinit because the callback refers to it before ListItemHolder's
                // constructor returns. It is only read on a click, after the assignment.
                lateinit var holder: ListItemHolder
                holder = ListItemHolder(row, object : ListItemHolder.Callback {
                    override fun onItemClick(item: Any?) = openStore(item)
                    override fun onActionClick() = openStore(holder.item)
                })
                row.setOnClickListener(ButtonClickListener(3, holder))
                row.findViewById<View>(R.id.other_app_download).setOnClickListener(ActionClickListener(4, holder))
                return holder
            }

            override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
                // item is set on every bind, so a recycled holder opens the store for the row it
                // shows now.
                holder.item = apps[position]
                holder.itemView.findViewById<TextView>(R.id.other_app_name).text = apps[position]
            }
        }
    }

    private fun openStore(app: Any?) {
        // Uri.encode keeps the label one query value, e.g. "A B" becomes "A%20B".
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?c=apps&q=" + Uri.encode(app.toString()))))
    }
}
