/*
 * Wires the home screen. Its buttons swap the container's fragment for the mirroring, browser or
 * gallery screen and add a back-stack entry. Its toolbar tracks whether a TV is selected, and the
 * upgrade button follows the stored purchase flag. Both dialog methods share one dialog field, so
 * showing either one closes the previous dialog.
 */
package home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.browser.BrowserFragment
import app.devices.DeviceManager
import app.devices.Renderer
import app.gallery.GalleryFragment
import app.help.HelpMenuFragment
import app.zenrevo.UpgradeClickListener
import app.zenrevo.ZenreVoFragment
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import preferences.PreferencesHolder

/**
 * The home screen: opens the mirroring, browser and gallery screens, offers the upgrade while
 * nothing is bought, and shows the TV's receiver-app dialogs.
 */
class HomeFragment : Fragment(), FentaLinToolBar.ToolBarListener {
    @JvmField
    val TAG = "HomeFragment"

    /** The receiver-app dialog last shown, if any. */
    @JvmField
    var dialog: Dialog? = null

    /**
     * Shared with the host activity, so the loading state set here is seen by the activity and its
     * other fragments.
     */
    private val viewModel by activityViewModels<HomeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<FentaLinToolBar>(R.id.home_toolbar)
        toolbar.setToolBarListener(this)
        // Bound to the view lifecycle, so the observer stops when the view is destroyed. The
        // select-cast button shows as active whenever a TV is selected.
        DeviceManager.selectedDevice.observe(viewLifecycleOwner) { toolbar.setSelectCastButton(it != null) }
        view.findViewById<View>(R.id.home_mirroring).setOnClickListener { open(ZenreVoFragment()) }
        view.findViewById<View>(R.id.home_browser).setOnClickListener { open(BrowserFragment()) }
        view.findViewById<View>(R.id.home_gallery).setOnClickListener { open(GalleryFragment()) }
        view.findViewById<View>(R.id.home_upgrade).setOnClickListener(UpgradeClickListener(this))
        // The flag is read here once; a later purchase shows only when refreshVisibility runs
        // again.
        refreshVisibility()
    }

    private fun open(fragment: Fragment) {
        // The class's canonical name serves as both fragment tag and back-stack name, so back
        // returns to home.
        val tag = fragment.javaClass.canonicalName
        parentFragmentManager.beginTransaction().replace(R.id.container, fragment, tag).addToBackStack(tag).commit()
    }

    /** The upgrade button shows only while nothing has been bought. */
    fun refreshVisibility() {
        // A missing preferences object or key counts as not bought, since null compares unequal to
        // true.
        val bought = PreferencesHolder.preferences?.getBoolean("INAPPPURCHASE", false) == true
        view?.findViewById<View>(R.id.home_upgrade)?.visibility = if (bought) View.GONE else View.VISIBLE
    }

    fun showStartingMirroringDialog(activity: HomeActivity) =
        show(activity, activity.getString(R.string.starting_mirroring))

    fun showInstallReceiverDialog(activity: HomeActivity, renderer: Renderer?) =
        show(activity, activity.getString(R.string.install_receiver_app, renderer?.friendlyName))

    private fun show(activity: HomeActivity, message: String) {
        // Dismissing the previous dialog first keeps at most one receiver-app dialog open. On the
        // first call dialog is null and nothing is dismissed.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(R.string.okay, OkayClickListener()).create()
        dialog?.show()
    }

    override fun onBackClick() {
        // The toolbar's back action opens the help menu, with a back-stack entry named like its
        // tag.
        parentFragmentManager.beginTransaction().replace(R.id.container, HelpMenuFragment(), "HelpMenuFragment")
            .addToBackStack("HelpMenuFragment").commit()
    }

    override fun onMenuClick() {
        activity?.onBackPressed()
    }

    override fun onSelectCastClick(selected: Boolean) {
        viewModel.setLoading(selected)
    }
}
