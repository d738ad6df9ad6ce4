/*
 * Binds a list of content items to grid cells and reports taps to the listener. Each cell shows
 * the item's title and an image that Glide loads, scales to fill the cell and crops.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ContentItem
import com.bumptech.glide.Glide
import com.fentalin.tcl.R

/**
 * A grid of thumbnails with their titles. A tap hands the item to the listener.
 */
class GalleryAdapter(private val context: Context, private val items: ArrayList<ContentItem>) :
    RecyclerView.Adapter<GalleryAdapter.Holder>() {

    var listener: Listener? = null

    interface Listener {
        fun onItemClick(item: ContentItem)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.gallery_item_image)
        val title: TextView = view.findViewById(R.id.gallery_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // The icon is preferred, and an item whose icon is null loads its path instead.
        Glide.with(context).load(item.icon ?: item.path).centerCrop().into(holder.image)
        // The item is captured per bind, while listener is read at tap time. A listener set after
        // binding still gets taps, and with none set a tap does nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
