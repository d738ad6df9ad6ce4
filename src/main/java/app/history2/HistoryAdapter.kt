/*
 * Shows the saved history as a RecyclerView list. The whole list is read once from HistoryDatabase
 * when the adapter is built and never reloaded here, so later changes in storage appear only with
 * a new adapter. Rows are inflated from a layout and bound by hand, failing loudly if a required
 * view is missing, and each row gets a click listener that carries its entry.
 */
package app.history2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.tcl.R
import databinding.HistoryItemBinding
import app.model.HistoryEntry
import storage.HistoryDatabase
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class HistoryAdapter(activity: FragmentActivity) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    lateinit var historyList: List<HistoryEntry>
    var listener: HistoryClickListener? = null

    /**
     * Any failure while opening or reading the database is only logged, leaving an empty list, so
     * the screen shows no rows instead of crashing.
     */
    init {
        var list: List<HistoryEntry> = ArrayList()
        try {
            val database = HistoryDatabase(activity)
            database.open()
            // use closes the database handle once the entries are read, even if reading throws.
            list = database.db.use { database.getHistory() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        historyList = list
    }


    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val entry = historyList[position]

        holder.binding.title.text = entry.title.toString()
        holder.binding.subtitle.text = entry.subtitle.toString()
        // The format follows the device's default locale and time zone, and " - " is appended
        // after the date.
        holder.binding.date.text = SimpleDateFormat("dd/MM/yyyy").format(Date(entry.timestamp)) + " - "

        // A new listener is made on every bind, so a recycled row always carries the entry now at
        // its position.
        holder.itemView.setOnClickListener(HistoryItemClickListener(this, entry))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_history, parent, false)

        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.history_date
        val date = ViewBindings.findChildViewById(view, R.id.history_date) as FentaLinTextView?
        if (date != null) {
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            val root = view as RelativeLayout
            missingId = R.id.history_subtitle
            val subtitle = ViewBindings.findChildViewById(view, R.id.history_subtitle) as FentaLinTextView?
            if (subtitle != null) {
                missingId = R.id.history_title
                val title = ViewBindings.findChildViewById(view, R.id.history_title) as FentaLinTextView?
                if (title != null) {
                    val binding = HistoryItemBinding(root, date, subtitle, title)
                    return HistoryViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    interface HistoryClickListener {
        fun onHistoryClick(historyEntry: HistoryEntry?)
    }

    inner class HistoryViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(
        binding.root)
}
