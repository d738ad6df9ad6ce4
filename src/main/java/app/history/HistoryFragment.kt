/*
 * Shows the history list with a toolbar and hands a chosen entry back to the screen beneath it.
 * onCreateView builds the binding that onViewCreated then wires: the adapter reports clicks to
 * onHistoryClick, the toolbar reports to the three ToolBarListener methods, and the selected
 * device toggles the cast button. A click is published through the activity-scoped SharedViewModel
 * and the fragment pops itself, so whoever observes historySelection receives the entry.
 */
package app.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.browser.SharedViewModel
import app.databinding.ListScreenBinding
import app.devices.DeviceManager
import app.help.HelpMenuFragment
import app.history2.HistoryAdapter
import app.model.HistoryEntry
import androidx.viewbinding.ViewBindings
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R

class HistoryFragment: Fragment(), HistoryAdapter.HistoryClickListener, FentaLinToolBar.ToolBarListener {

    /**
     * Set only in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListScreenBinding
    val sharedViewModel: SharedViewModel by activityViewModels()

    private val homeViewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.history_fragment, group, false)
        // Tracks which required view is being looked up so the exception below names the first one
        // missing: the list first, then the toolbar.
        var missingId = R.id.history_rv
        val historyRv = ViewBindings.findChildViewById(view, R.id.history_rv) as RecyclerView?
        if (historyRv != null) {
            missingId = R.id.top_toolbar
            val topToolbar = ViewBindings.findChildViewById(view, R.id.top_toolbar) as FentaLinToolBar?
            if (topToolbar != null) {
                binding = ListScreenBinding(0, view as ConstraintLayout, historyRv, topToolbar)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = ViewModelProvider(this).get(HistoryViewModel::class.java)

        val adapter = HistoryAdapter(requireActivity())
        adapter.listener = this
        binding.historyRv.layoutManager = LinearLayoutManager(context)
        binding.historyRv.adapter = adapter

        binding.topToolbar.setToolBarListener(this)

        // Observed with the view lifecycle so updates stop when the view is destroyed; a non-null
        // device marks the cast button as selected.
        DeviceManager.selectedDevice.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            binding.topToolbar.setSelectCastButton(it != null)
        })
    }

    override fun onMenuClick() {
        activity?.onBackPressed()
    }

    override fun onHistoryClick(historyEntry: HistoryEntry?) {
        Log.d("History", "onHistorySelected: " + historyEntry?.url)
        val fragmentManager = activity?.supportFragmentManager

        // Acts only when the top back stack entry is named HistoryFragment, that is, when this
        // screen was pushed under that name; otherwise the click is only logged. Throws if the
        // fragment has no activity.
        if (fragmentManager!!.backStackEntryCount > 0) {
            val entry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            if ("HistoryFragment" == entry.name) {
                sharedViewModel.historySelection.value = historyEntry
                activity?.onBackPressed()
            }
        }
    }

    override fun onSelectCastClick(show: Boolean) {
        homeViewModel.setLoading(show)
    }

    override fun onBackClick() {
        activity?.let {
            (activity as HomeActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.container, HelpMenuFragment(), "HelpMenuFragment")
                .addToBackStack("HelpMenuFragment")
                .commit()
        }
    }
}
