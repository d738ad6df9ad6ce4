/*
 * Builds the purchase screen on top of the base purchase fragment, which supplies viewModel, sku
 * and the listener callbacks this class passes itself as. onCreateView checks that thirteen named
 * views exist, in a fixed order, and keeps six of them plus the root in the binding. onViewCreated
 * fills the product list through a PurchaseAdapter, posts detail, price and title events on the
 * EventBus from the billing data source, and wires the toolbar and text buttons to click
 * listeners. The binding is valid only after onCreateView, which the fragment lifecycle runs
 * before onViewCreated.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ProductItem
import purchase.PurchaseFragment as BasePurchaseFragment
import app.browser.TabListClickListener
import app.browser.DialogClickListener
import app.browser.ForwardClickListener
import com.fentalin.app.databinding.PurchaseFragmentBinding
import com.fentalin.app.events.EventBus
import adapters.PurchaseAdapter
import com.fentalin.app.purchase.events.SkuDetailsEvent
import com.fentalin.app.purchase.events.SkuPriceEvent
import com.fentalin.app.purchase.events.SkuTitleEvent
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R

class PurchaseFragment : BasePurchaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0x0
    }

    /**
     * Set only on the success path of onCreateView; any earlier access throws because it is
     * lateinit.
     */
    private lateinit var binding: PurchaseFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the container only supplies layout parameters, and the
        // fragment system adds the returned view itself.
        val view = layoutInflater.inflate(R.layout.purchase_fragment, container, false)

        // Id of the first required view that could not be found
        var missingId = R.id.conditions_layout
        // Each lookup sets missingId first, so on any null the throw below reports the earliest
        // missing id in this order.
        val conditionsLayout = view.findViewById<LinearLayout>(R.id.conditions_layout)
        if (conditionsLayout != null) {
            missingId = R.id.continueButton
            val continueButton = view.findViewById<FentaLinTextView>(R.id.continueButton)
            if (continueButton != null) {
                missingId = R.id.divider1
                val divider1 = view.findViewById<View>(R.id.divider1)
                if (divider1 != null) {
                    missingId = R.id.go_pro_tv
                    // go_pro_tv, both guidelines, restore_button, unlimited_casting_videos and
                    // upgrade_to_the_pro_text are only required to exist; none of them is stored
                    // in the binding.
                    val goProTv = view.findViewById<ImageView>(R.id.go_pro_tv)
                    if (goProTv != null) {
                        missingId = R.id.left_guideline
                        val leftGuideline = view.findViewById<Guideline>(R.id.left_guideline)
                        if (leftGuideline != null) {
                            missingId = R.id.privacy_policy
                            val privacyPolicy = view.findViewById<FentaLinTextView>(R.id.privacy_policy)
                            if (privacyPolicy != null) {
                                missingId = R.id.purchase_details_container
                                val purchaseDetailsContainer = view.findViewById<RecyclerView>(R.id.purchase_details_container)
                                if (purchaseDetailsContainer != null) {
                                    missingId = R.id.restore_button
                                    val restoreButton = view.findViewById<FentaLinTextView>(R.id.restore_button)
                                    if (restoreButton != null) {
                                        missingId = R.id.right_guideline
                                        val rightGuideline = view.findViewById<Guideline>(R.id.right_guideline)
                                        if (rightGuideline != null) {
                                            missingId = R.id.terms_and_conditions
                                            val termsAndConditions = view.findViewById<FentaLinTextView>(R.id.terms_and_conditions)
                                            if (termsAndConditions != null) {
                                                missingId = R.id.top_toolbar
                                                val topToolbar = view.findViewById<FentaLinToolBar>(R.id.top_toolbar)
                                                if (topToolbar != null) {
                                                    missingId = R.id.unlimited_casting_videos
                                                    val unlimitedCastingVideos = view.findViewById<LinearLayout>(R.id.unlimited_casting_videos)
                                                    if (unlimitedCastingVideos != null) {
                                                        missingId = R.id.upgrade_to_the_pro_text
                                                        val upgradeToTheProText = view.findViewById<FentaLinTextView>(R.id.upgrade_to_the_pro_text)
                                                        if (upgradeToTheProText != null) {
                                                            // The root must be a ConstraintLayout or this cast
                                                            // throws; the binding takes the root plus six views.
                                                            binding = PurchaseFragmentBinding(view as ConstraintLayout,
                                                                continueButton,
                                                                divider1,
                                                                privacyPolicy,
                                                                purchaseDetailsContainer,
                                                                termsAndConditions,
                                                                topToolbar
                                                            )
                                                            return view
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some findViewById returned null; getResourceName yields the full
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is ready here because onCreateView either assigned it or threw.
        binding.purchaseDetailsContainer.setLayoutManager(LinearLayoutManager(context));
        // Three product ids, handed to the adapter in this order.
        val dataList = ArrayList<ProductItem>()
        dataList.add(ProductItem("mftcltvpro001nt"))
        dataList.add(ProductItem("mftcltvpro002nt"))
        dataList.add(ProductItem("mftcltcpro003"))
        // viewModel may be null; then adapter stays null, the safe-call assignments below are
        // skipped, and the list receives no adapter.
        val adapter: PurchaseAdapter? = viewModel?.let { viewModel ->
            PurchaseAdapter(
                this, dataList,
                viewModel
            )
        }
        // The base fragment's sku and this fragment as purchase listener are set on the adapter
        // before it is attached to the list.
        adapter?.sku = sku
        adapter?.purchaseListener = this

        binding.purchaseDetailsContainer.setAdapter(adapter)
        // Runs only when a view model exists. Each lookup uses the first product id, and !!
        // requires its details to already be in skuDetailsMap, otherwise it throws; all three
        // events carry the details stored under that id.
        viewModel?.let { viewModel ->
            val billingDataSource = viewModel.repository.billingDataSource
            val skuDetails = billingDataSource.skuDetailsMap.get("mftcltvpro001nt")!!
            EventBus.post(SkuDetailsEvent(skuDetails))

            val skuPriceDetails = billingDataSource.skuDetailsMap.get("mftcltvpro001nt")!!
            EventBus.post(SkuPriceEvent(skuPriceDetails))

            val skuTitleDetails = billingDataSource.skuDetailsMap.get("mftcltvpro001nt")!!
            EventBus.post(SkuTitleEvent(skuTitleDetails))
        }
        // Toolbar callbacks go to this fragment, which does not override them here, so the base
        // fragment's handlers receive them.
        binding.topToolbar.setToolBarListener(this@PurchaseFragment)
        // Each of the three text buttons gets a listener built from this fragment and the value 2.
        binding.continueButton.setOnClickListener(TabListClickListener(2, this))
        binding.termsAndConditions.setOnClickListener(ForwardClickListener(this, 2))
        binding.privacyPolicy.setOnClickListener(DialogClickListener(this, 2))
    }
}
