/*
 * Shows the browser's open tabs in a list and lets the user pick one, open a new tab or reach more
 * options. The view is inflated and bound by hand in onCreateView. onViewCreated then wires the
 * toolbar, list and buttons, so binding must already be set when it runs. Tab data and the current
 * selection live in a SharedViewModel scoped to the activity, so other browser screens see the
 * same values. Picking a tab writes it back to that model and then leaves this screen with a Back
 * press.
 */
package app.browser2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.browser.TabListClickListener
import app.browser.SharedViewModel
import app.databinding.FragmentBrowserTabsBinding
import app.devices.DeviceManager
import app.help.HelpMenuFragment
import app.history.TabHistory
import app.tabs.TabsAdapter
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R

/**
 * Acts as the listener for its own toolbar and for the tabs adapter, so toolbar and tab events
 * arrive at the overrides below.
 */
class BrowserTabsFragment : Fragment(), FentaLinToolBar.ToolBarListener, TabsAdapter.TabClickListener {
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBrowserTabsBinding
    /**
     * Replaced by a new adapter each time the history list emits, and null until the first
     * non-null emission.
     */
    var tabsAdapter : TabsAdapter? = null
    val browserViewModel: SharedViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    override fun onBackClick() {
        activity?.let { activity ->
        (activity as HomeActivity).supportFragmentManager.commit {
                replace(R.id.browser_subcontent, HelpMenuFragment(), "HelpMenuFragment")
                addToBackStack("HelpMenuFragment")
            }
        }
    }

    override fun onSelectCastClick(casting: Boolean) {
        // Passes the casting flag straight on as the shared home loading state.
        homeViewModel.setLoading(casting)
    }

    override fun onMenuClick() {
        // The toolbar's menu button acts as Back here, leaving this screen.
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_browser_tabs, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.bottom_bar
        // Each lookup first records its own id in missingId, so the exception names the first
        // absent view. For example, with bottom_bar present but browser_back_button absent, the
        // message names browser_back_button.
        val bottomBar = ViewBindings.findChildViewById<View>(view, R.id.bottom_bar) as LinearLayout?
        if (bottomBar != null) {
            missingId = R.id.browser_back_button
            val browserBackButton = ViewBindings.findChildViewById<View>(view, R.id.browser_back_button) as ImageView?
            if (browserBackButton != null) {
                missingId = R.id.browser_forward_button
                val browserForwardButton = ViewBindings.findChildViewById<View>(view, R.id.browser_forward_button) as ImageView?
                if (browserForwardButton != null) {
                    missingId = R.id.browser_more
                    val browserMore = ViewBindings.findChildViewById<View>(view, R.id.browser_more) as ImageView?
                    if (browserMore != null) {
                        missingId = R.id.browser_new_tab
                        val browserNewTab = ViewBindings.findChildViewById<View>(view, R.id.browser_new_tab) as ImageView?
                        if (browserNewTab != null) {
                            missingId = R.id.browswer_tabs_recyclerview
                            val browswerTabsRecyclerview =
                                ViewBindings.findChildViewById<View>(view, R.id.browswer_tabs_recyclerview) as RecyclerView?
                            if (browswerTabsRecyclerview != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as FentaLinToolBar?
                                if (toolbar != null) {
                                    // The layout root is expected to be a ConstraintLayout, and
                                    // this cast fails otherwise.
                                    val root = view as ConstraintLayout
                                    binding = FragmentBrowserTabsBinding(
                                        root,
                                        bottomBar,
                                        browserBackButton,
                                        browserForwardButton,
                                        browserMore,
                                        browserNewTab,
                                        browswerTabsRecyclerview,
                                        toolbar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setToolBarListener(this)
        // A null list is ignored. A non-null one gets a fresh adapter with this fragment as its
        // click listener.
        browserViewModel.histories.observe(viewLifecycleOwner) {
            it?.let {
                tabsAdapter = TabsAdapter(it).apply {
                    this.tabClickListener = this@BrowserTabsFragment
                }
                binding.browswerTabsRecyclerview.adapter = tabsAdapter
            }
        }

        DeviceManager.castingState
        DeviceManager.selectedDevice.observe(viewLifecycleOwner, SelectedDeviceObserver(this, 0))

        browserViewModel.selectedHistory.observe(viewLifecycleOwner) {
            // If no adapter exists yet, the safe call drops the selection.
            tabsAdapter?.selectedTab = it
        }

        binding.browserNewTab.setOnClickListener(TabListClickListener(1, this))

        binding.browserMore.setOnClickListener(BrowserMoreClickListener(this, 0))
    }

    override fun onTabSelected(tabHistory: TabHistory) {
        // Stores the chosen tab, then triggers Back.
        browserViewModel.selectedHistory.postValue(tabHistory)
        activity?.onBackPressed()
    }
}
