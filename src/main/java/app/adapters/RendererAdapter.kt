/*
 * Shows renderers as plain text rows built in code rather than inflated from a layout, and hands a
 * tapped renderer to listener.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.devices.Renderer
import com.fentalin.app.ui.utils.FentaLinTextView

/**
 * One row per renderer, showing its name; a tap reports the renderer to the listener.
 */
class RendererAdapter(private val items: ArrayList<Renderer>) : RecyclerView.Adapter<RendererAdapter.Holder>() {
    interface RendererAdapterListener {
        fun onRendererSelected(renderer: Renderer)
    }

    class Holder(val view: FentaLinTextView) : RecyclerView.ViewHolder(view)

    var listener: RendererAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = FentaLinTextView(parent.context)
        // Converts 12 dp to pixels; for example, at a density of 2.0 every side gets 24 px.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        view.textSize = 16f
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val renderer = items[position]
        // The friendly name is preferred, and a renderer without one shows its plain name.
        holder.view.text = renderer.friendlyName ?: renderer.name
        holder.view.setOnClickListener { listener?.onRendererSelected(renderer) }
    }

    override fun getItemCount(): Int = items.size
}
