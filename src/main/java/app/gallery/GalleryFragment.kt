/*
 * Shows the gallery screen behind the storage read permission. When the permission is held, it
 * hides the no-permission layout, shows the gallery layout and links a two-page pager to a bottom
 * tab bar; otherwise the permission layout stays visible. The permission is checked again on
 * resume and when a request result arrives. The activity-scoped HomeViewModel supplies albums,
 * media and the selected item, and a non-null selection puts a player controller into the player
 * frame.
 */
package app.gallery

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.actions.ActionObserver
import app.devices.DeviceManager
import app.help.HelpMenuFragment
import com.fentalin.app.toolbar.ToolBarSelectListener
import permissions.PermissionUtils
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import com.fentalin.tcl.databinding.GalleryFragmentBinding
import com.google.android.material.tabs.TabLayout
import player.PlayerControllerFragment

class GalleryFragment : Fragment(), FentaLinToolBar.ToolBarListener {

    /**
     * Assigned in onCreateView; reading it earlier throws, because it is lateinit.
     */
    internal lateinit var binding: GalleryFragmentBinding

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Created in onViewCreated, which runs before onResume reads it.
     */
    private lateinit var permissionUtils: PermissionUtils
    internal val permission = Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * Results that arrive with any other code are ignored.
     */
    internal val requestCode = 100
    /**
     * Starts true; after a denial it takes the value of shouldShowRequestPermissionRationale,
     * which is false once the user has chosen not to be asked again.
     */
    internal var showRationale = true

    /**
     * Scoped to the host activity, so the loaded albums and the selection are shared with the
     * activity's other fragments.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = layoutInflater.inflate(R.layout.gallery_fragment, container, false)
        binding = GalleryFragmentBinding.bind(view)

        ViewModelProvider(this)[GalleryViewModel::class.java]

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted, so nothing changes; only the
        // first result is read.
        if (grantResults.isNotEmpty() && requestCode == this.requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)  {
                binding.noImagePermissionLayout.visibility = View.GONE
                binding.galleryLayout.visibility = View.VISIBLE
                setupGallery()
            } else showRationale = shouldShowRequestPermissionRationale(permission)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking again on each resume lets access granted in system settings show the gallery
        // when the user returns.
        if (permissionUtils.hasPermission(permission)) {
            binding.noImagePermissionLayout.visibility = View.GONE
            binding.galleryLayout.visibility = View.VISIBLE
            setupGallery()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewModelProvider(this)[GalleryViewModel::class.java]

        permissionUtils = PermissionUtils(requireContext())

        viewModel.loadAlbums(requireActivity())

        binding.topToolbar.setToolBarListener(this)

        DeviceManager.selectedDevice.observe(viewLifecycleOwner, ActionObserver(2, this))

        if (permissionUtils.hasPermission(permission)) {
            binding.noImagePermissionLayout.visibility = View.GONE
            binding.galleryLayout.visibility = View.VISIBLE
            setupGallery()
        }

        binding.giveAccessButton.setOnClickListener(ToolBarSelectListener(2, this))

        if (permissionUtils.hasPermission(permission)) {
            setupGallery()
        } else {
            // Without permission the pager still gets an adapter, but its layout stays hidden.
            binding.galleryViewpager.adapter = GalleryPagerAdapter(this@GalleryFragment)
            binding.noImagePermissionLayout.visibility = View.VISIBLE
            binding.galleryLayout.visibility = View.GONE
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.selectedMedia.observe(viewLifecycleOwner) { item ->
            if (item == null) {
                binding.playerFrameLayout.visibility = View.GONE
            }
            else {
                binding.playerFrameLayout?.visibility = View.VISIBLE
                val playerFragment = PlayerControllerFragment()

                // Each non-null emission builds a new player, and replace removes any earlier one
                // from the frame.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.player_frame_layout,
                        playerFragment,
                        "PlayerControllerFragment"
                    )
                    .commit()
            }
        }
    }

    /**
     * Swiping is disabled, so pages change only through the tabs, and each tab position is used
     * directly as the page index.
     */
    fun setupGallery() {

        viewModel.loadAlbums(requireActivity())
        binding.galleryViewpager.isUserInputEnabled = false
        binding.galleryViewpager.adapter = GalleryPagerAdapter(this@GalleryFragment)
        binding.bottomNavbar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.galleryViewpager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Posting waits until the pager has been laid out with its new adapter. If any media
        // item's parent folder has exactMatch set, page 1 (videos) opens; otherwise page 0
        // (images) opens.
        binding.galleryViewpager.post {
            if (viewModel.media.any { it.parentFolder.exactMatch }) binding.galleryViewpager.setCurrentItem(1, false)
            else binding.galleryViewpager.setCurrentItem(0, false)
        }
    }


    /**
     * The menu button behaves as system back.
     */
    override fun onMenuClick() {

        activity?.onBackPressed()
    }

    override fun onBackClick() {

        if (activity != null) {
            // Assumes the host is HomeActivity; adding to the back stack lets back return to the
            // gallery.
            val fragmentManager = (activity as HomeActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val helpMenuFragment = HelpMenuFragment()

            transaction.replace(
                R.id.container,
                helpMenuFragment,
                "HelpMenuFragment"
            )
            transaction.addToBackStack("HelpMenuFragment")
            transaction.commit()
        }
    }

    override fun onSelectCastClick(selected: Boolean) {
        // The cast selection flag is passed straight through as the loading state.
        viewModel.setLoading(selected)
    }
}
