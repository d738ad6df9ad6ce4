/*
 * Base purchase screen: onViewCreated builds a PurchaseViewModel around the application's billing
 * repository, and launchPurchase hands the current sku to that repository's billing data source.
 * For either of the two known pro SKUs, launchPurchase also passes the other one. Any purchase
 * event from the repository pops this screen when it is the top back stack entry. showWebPage
 * opens a ConditionsFragment in whichever host container the activity has. The viewModel field
 * stays null until onViewCreated runs, and every method that uses it does nothing before then.
 */
package purchase

import adapters.PurchaseAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import application.AppContainerProvider
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import app.ui.screens.ConditionsFragment
import app.ui.screens.PurchaseFragment as PurchaseFragmentFullHd

abstract class PurchaseFragment : Fragment(), PurchaseAdapter.Listener, FentaLinToolBar.ToolBarListener {

    object PurchaseFragmentFactory {
        @JvmStatic
        fun forManufacturer(manufacturer: String?): PurchaseFragment {
            // The match is a case-insensitive substring test, so "HUAWEI" or "huawei tv" gives
            // PurchaseFragmentHuawei, while null or any other name gives the full-HD screen.
            return if (manufacturer != null && manufacturer.contains("huawei", ignoreCase = true)) {
                PurchaseFragmentHuawei()
            } else {
                PurchaseFragmentFullHd()
            }
        }
    }

    var viewModel : PurchaseViewModel? = null
    @JvmField
    var sku = "mftcltvpro001nt"
    val logTag = "PurchaseFragment"

    companion object {
        const val defaultCode = 0
    }

    override fun onSelectCastClick(selected: Boolean) {
    }

    /**
     * Does nothing while viewModel is null; requireActivity throws if the fragment is not attached
     * to an activity.
     */
    fun launchPurchase() {
        viewModel?.apply {
            val activity = requireActivity()
            val selectedSku = sku
            // The two pro SKUs map to each other, so sku "mftcltvpro002nt" gives upgradeSku
            // "mftcltvpro001nt". Any other SKU gives null.
            val upgradeSku = when (selectedSku) {
                "mftcltvpro001nt" -> {
                    "mftcltvpro002nt"
                }
                "mftcltvpro002nt" -> {
                    "mftcltvpro001nt"
                }
                else -> {
                    null
                }
            }

            // With no partner SKU, the two-argument launchBillingFlow is used; otherwise the
            // partner goes in as the third argument.
            if (upgradeSku == null) {
                repository.billingDataSource.launchBillingFlow(activity, selectedSku)
            } else {
                repository.billingDataSource.launchBillingFlow(activity, selectedSku, upgradeSku)
            }
        }
    }

    override fun onMenuClick() {
        activity?.onBackPressed()
    }

    override fun onBackClick() {
    }

    /**
     * PurchaseFragmentHuawei calls super first, so viewModel already exists when its own
     * onViewCreated reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //vm
        val app = activity?.application

        if(app != null) {
            // The cast throws ClassCastException if the application is not an
            // AppContainerProvider; with no activity, viewModel stays null.
            val repository = (app as AppContainerProvider).appContainer.billing
            viewModel = ViewModelProvider(this, PurchaseViewModel.PurchaseViewModelFactory(repository))
                .get(PurchaseViewModel::class.java)
        }

        //Network state handler
        checkNetworkState()

        //Leave this screen when the repository reports a purchase update
        viewModel?.apply {
            // Observing through viewLifecycleOwner stops updates when the view is destroyed. The
            // emitted value is ignored, and every emission tries the pop.
            this.repository.purchaseEvents.asLiveData().observe(viewLifecycleOwner) {
                showMainFragment()
            }
        }
    }

    //Pop the top back stack entry if it is the purchase fragment
    private fun showMainFragment() {
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            // Only the top entry is read, and only when the back stack is not empty. The
            // pop happens only if that entry's name is exactly "PurchaseFragment".
            var index = fragmentManager.backStackEntryCount
            if (index > 0) {
                index--
                val entry = fragmentManager.getBackStackEntryAt(index)
                if ("PurchaseFragment" == entry?.name) {
                    Log.d(logTag, "pop fragment")
                    fragmentManager.popBackStack()
                }
            }
        }
    }

    //Internet connectivity handler
    private fun checkNetworkState() {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns early when there is no active network or its capabilities cannot be read.
        val network: Network = connectivityManager.activeNetwork ?: return
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return
        when {
            //for check internet over Wi-Fi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true

            //for check internet over Cellular
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true

            else -> false
        }
    }

    /**
     * Stores the SKU that launchPurchase later passes to billing.
     */
    override fun setSku(sku: String) {
        this.sku = sku
    }

    /**
     * Passes uri and title to the ConditionsFragment as "url" and "title". It replaces R.id.root
     * if the activity has that view, otherwise R.id.container; with neither, nothing is shown. The
     * back stack entry is named "ConditionsFragment", so back returns here.
     */
    fun showWebPage(uri: String, title: String?) {
        Log.d(logTag, "going to $uri")

        val tag = "ConditionsFragment"
        val conditionsFragment = ConditionsFragment()
        val rootView = requireActivity().findViewById<FrameLayout>(R.id.root)
        val containerView = requireActivity().findViewById<FrameLayout>(R.id.container)

        val arguments = Bundle()

        arguments.putString("url", uri)
        arguments.putString("title", title)
        conditionsFragment.arguments = arguments
        if (rootView != null) {

            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.root, conditionsFragment, tag)
                .addToBackStack(tag)
                .commit()
        }
        else if (containerView != null) {

            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.container, conditionsFragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    fun showPrivacyPolicy() {
        // Reads the localized title, then opens the fixed privacy address through showWebPage.
        val title = resources.getString(R.string.privacy_policy)
        showWebPage("http://links.example/privacy", title)
    }
}
