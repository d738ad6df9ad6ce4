/*
 * Lists products as single text rows labelled from the billing data source's SKU details, and
 * tracks one chosen SKU. A tap stores that SKU, tells purchaseListener and redraws every row, so
 * only the chosen row shows as selected.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.home.ProductItem
import com.fentalin.tcl.R
import purchase.PurchaseViewModel

/** One row per product with its title and price; a tapped row becomes the chosen product. */
class PurchaseAdapter(
    private val fragment: Fragment,
    private val items: List<ProductItem>,
    private val viewModel: PurchaseViewModel
) : RecyclerView.Adapter<PurchaseAdapter.Holder>() {

    interface Listener {
        fun setSku(sku: String)
    }

    var sku = ""
    var purchaseListener: Listener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(fragment.layoutInflater.inflate(R.layout.purchase_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val details = viewModel.repository.billingDataSource.skuDetailsMap[item.sku]?.value
        /**
         * Until details for a SKU are in the map, or while their value is null, the row shows the
         * raw SKU string instead of title and price.
         */
        holder.text.text = details?.let { it.title + "  " + it.price } ?: item.sku
        holder.text.isSelected = item.sku == sku
        holder.text.setOnClickListener {
            sku = item.sku
            purchaseListener?.setSku(item.sku)
            // Selection is recomputed from sku in onBindViewHolder, so rebinding every row is what
            // clears the previously selected one.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size
}
