/*
 * Purchase screen that the factory picks for manufacturer names containing "huawei". onCreateView
 * inflates its layout, checks that each expected child view is present and wraps the ones it uses
 * in a PurchaseBinding. onViewCreated runs the base setup first, then fills the RecyclerView with
 * three fixed product SKUs through a PurchaseAdapter tied to the shared viewModel. It also
 * attaches listeners to the toolbar and buttons. The binding field links the two callbacks, so
 * onViewCreated depends on onCreateView having run.
 */
package purchase

import adapters.PurchaseAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import databinding.PurchaseBinding
import app.browser.ActionClickListener
import app.browser.ClickListener
import app.browser.DialogClickListener
import app.browser.ForwardClickListener
import app.browser.NavigationClickListener
import app.home.ProductItem
import skuflow.SkuDetailsFlow
import skuflow.SkuInfoFlow
import skuflow.SkuStatusFlow

/**
 * Relies on the base class for viewModel, sku, purchase launch and back stack handling; it adds
 * only its own layout, list and listeners.
 */
class PurchaseFragmentHuawei : PurchaseFragment() {

    @JvmField
    val huaweiLogTag = "PurchaseFragmentHuawei"
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PurchaseBinding

    companion object {
        const val defaultCode2 = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // without attaching, so the returned view becomes the fragment root.
        val view = layoutInflater.inflate(R.layout.purchase_fragment_huawei, container, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup below checks only that the view exists under the inflated root. Results not
        // stored in a val are discarded, so those lines act purely as presence checks that fail
        // fast with the resource name.
        ViewBindings.findChildViewById(view, R.id.RelativeLayout01) as RelativeLayout? ?: missing(R.id.RelativeLayout01)
        ViewBindings.findChildViewById(view, R.id.RelativeLayout02) as RelativeLayout? ?: missing(R.id.RelativeLayout02)
        val autoRenew = ViewBindings.findChildViewById(view, R.id.auto_renew) as FentaLinTextView?
            ?: missing(R.id.auto_renew)
        ViewBindings.findChildViewById(view, R.id.barrier) as Barrier? ?: missing(R.id.barrier)
        ViewBindings.findChildViewById(view, R.id.bottom_guideline) as Guideline? ?: missing(R.id.bottom_guideline)
        ViewBindings.findChildViewById(view, R.id.conditions) as FentaLinTextView? ?: missing(R.id.conditions)
        ViewBindings.findChildViewById(view, R.id.conditions2) as FentaLinTextView? ?: missing(R.id.conditions2)
        ViewBindings.findChildViewById(view, R.id.conditions3) as FentaLinTextView? ?: missing(R.id.conditions3)
        ViewBindings.findChildViewById(view, R.id.conditions4) as FentaLinTextView? ?: missing(R.id.conditions4)
        ViewBindings.findChildViewById(view, R.id.conditions5) as FentaLinTextView? ?: missing(R.id.conditions5)
        ViewBindings.findChildViewById(view, R.id.conditions6) as FentaLinTextView? ?: missing(R.id.conditions6)
        ViewBindings.findChildViewById(view, R.id.conditions7) as FentaLinTextView? ?: missing(R.id.conditions7)
        val contactSupportButton = ViewBindings.findChildViewById(view, R.id.contactSupportButton) as FentaLinTextView?
            ?: missing(R.id.contactSupportButton)
        val continueButton = ViewBindings.findChildViewById(view, R.id.continueButton) as FentaLinTextView?
            ?: missing(R.id.continueButton)
        ViewBindings.findChildViewById(view, R.id.full_hd_text) as LinearLayout? ?: missing(R.id.full_hd_text)
        ViewBindings.findChildViewById(view, R.id.go_pro_tv) as ImageView? ?: missing(R.id.go_pro_tv)
        ViewBindings.findChildViewById(view, R.id.have_read) as LinearLayout? ?: missing(R.id.have_read)
        ViewBindings.findChildViewById(view, R.id.have_read_text) as FentaLinTextView? ?: missing(R.id.have_read_text)
        ViewBindings.findChildViewById(view, R.id.iap_conditions_layout) as LinearLayout?
            ?: missing(R.id.iap_conditions_layout)
        ViewBindings.findChildViewById(view, R.id.left_guideline) as Guideline? ?: missing(R.id.left_guideline)
        val privacyPolicy = ViewBindings.findChildViewById(view, R.id.privacy_policy) as FentaLinTextView?
            ?: missing(R.id.privacy_policy)
        val purchaseDetailsContainer = ViewBindings.findChildViewById(view, R.id.purchase_details_container) as RecyclerView?
            ?: missing(R.id.purchase_details_container)
        ViewBindings.findChildViewById(view, R.id.restore_button) as FentaLinTextView? ?: missing(R.id.restore_button)
        ViewBindings.findChildViewById(view, R.id.right_guideline) as Guideline? ?: missing(R.id.right_guideline)
        val termsAndConditions = ViewBindings.findChildViewById(view, R.id.terms_and_conditions) as FentaLinTextView?
            ?: missing(R.id.terms_and_conditions)
        val topToolbar = ViewBindings.findChildViewById(view, R.id.top_toolbar) as FentaLinToolBar?
            ?: missing(R.id.top_toolbar)
        ViewBindings.findChildViewById(view, R.id.unlimited_casting_videos) as LinearLayout?
            ?: missing(R.id.unlimited_casting_videos)
        ViewBindings.findChildViewById(view, R.id.upgrade_to_the_pro_text) as FentaLinTextView?
            ?: missing(R.id.upgrade_to_the_pro_text)

        // Only the eight views the fragment uses are kept. The root cast throws ClassCastException
        // if the layout's root is not a ConstraintLayout.
        val fragmentPurchaseHuaweiBinding = PurchaseBinding(
            view as ConstraintLayout,
            autoRenew,
            contactSupportButton,
            continueButton,
            privacyPolicy,
            purchaseDetailsContainer,
            termsAndConditions,
            topToolbar
        )
        binding = fragmentPurchaseHuaweiBinding
        // The binding root is the inflated view itself.
        return fragmentPurchaseHuaweiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a layout manager the RecyclerView lays out no items; LinearLayoutManager stacks
        // them vertically by default.
        binding.purchaseDetailsContainer.layoutManager = LinearLayoutManager(context)
        // The list is built fresh on each view creation and always holds these three SKUs in this
        // order.
        val productItems: MutableList<ProductItem> = ArrayList()
        productItems.add(ProductItem("mftcltvpro001nt"))
        productItems.add(ProductItem("mftcltvpro002nt"))
        productItems.add(ProductItem("mftcltcpro003"))

        // When viewModel is null, the adapter is null, the sku and listener assignments are
        // skipped and the RecyclerView gets no adapter.
        val adapter = viewModel?.let {
            PurchaseAdapter(this, productItems, it)
        }
        // Copies the current sku into the adapter once; a later setSku changes only the fragment's
        // field.
        adapter?.sku = sku
        // The fragment is the adapter's purchase listener, so adapter callbacks reach this
        // fragment.
        adapter?.purchaseListener = this

        binding.purchaseDetailsContainer.adapter = adapter

        viewModel?.apply {
            // Each of these three lines looks up the state for "mftcltvpro001nt" with !!, so a
            // billing data source without that key throws NullPointerException during view setup.
            SkuInfoFlow(repository.billingDataSource.stateSkuStateMap["mftcltvpro001nt"]!!).asLiveData()
            SkuDetailsFlow(repository.billingDataSource.stateSkuStateMap["mftcltvpro001nt"]!!).asLiveData()
            SkuStatusFlow(repository.billingDataSource.stateSkuStateMap["mftcltvpro001nt"]!!).asLiveData()
        }

        // Toolbar events reach the overrides in PurchaseFragment, such as onMenuClick.
        binding.topToolbar.setToolBarListener(this)
        // Each clickable view gets its own listener class, built with this fragment and an integer
        // code; what the code selects is decided inside those classes.
        binding.continueButton.setOnClickListener(NavigationClickListener(this, 1))
        binding.termsAndConditions.setOnClickListener(ForwardClickListener(this, 2))
        binding.privacyPolicy.setOnClickListener(DialogClickListener(this, 2))
        binding.contactSupportButton.setOnClickListener(ClickListener(2, this))
        binding.autoRenew.setOnClickListener(ActionClickListener(2, this))
    }
}
