/*
 * Shows the selected album's items as a grid and hosts a player controller once a media item is
 * picked. onCreateView inflates the layout and builds the binding by hand, and it fails fast if a
 * required view is missing. onViewCreated then sets up the grid adapter, the toolbar listener and
 * the LiveData observers, so it relies on binding already being assigned. Tapping an item posts it
 * to the activity-scoped HomeViewModel's selectedMedia, and the observer on that value shows or
 * hides the player frame, so the selection is shared with other fragments of the same activity.
 */
package app.ui.gallery

import adapters.GalleryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import databinding.FragmentAlbumcontentBinding
import app.devices.DeviceManager
import app.help.HelpMenuFragment
import app.home.ContentItem
import observers.FragmentObserver
import player.PlayerControllerFragment

class AlbumContentFragment : Fragment(), GalleryAdapter.Listener, FentaLinToolBar.ToolBarListener {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAlbumcontentBinding
    private var adapter: GalleryAdapter? = null

    private val viewModel: HomeViewModel by activityViewModels()

    var photosByFolder = arrayListOf<ContentItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_albumcontent, container, false)
        // Look up every bound view; the id of the first missing one ends up in the error message.
        var id = R.id.gallery_layout
        // Each lookup sets id first, so if a view is missing, the exception names it. For example,
        // a missing photos_recyclerView gives "Missing required view with ID:
        // …photos_recyclerView".
        val galleryLayout = ViewBindings.findChildViewById(view, R.id.gallery_layout) as ConstraintLayout?
        if (galleryLayout != null) {
            id = R.id.give_access_button
            val giveAccessButton = ViewBindings.findChildViewById(view, R.id.give_access_button) as FentaLinTextView?
            if (giveAccessButton != null) {
                id = R.id.no_image_permission_layout
                val noImagePermissionLayout = ViewBindings.findChildViewById(view, R.id.no_image_permission_layout) as ConstraintLayout?
                if (noImagePermissionLayout != null) {
                    id = R.id.no_image_video_image
                    val noImageVideoImage = ViewBindings.findChildViewById(view, R.id.no_image_video_image) as ImageView?
                    if (noImageVideoImage != null) {
                        id = R.id.no_image_video_text
                        val noImageVideoText = ViewBindings.findChildViewById(view, R.id.no_image_video_text) as FentaLinTextView?
                        if (noImageVideoText != null) {
                            id = R.id.photos_recyclerView
                            val photosRecyclerView = ViewBindings.findChildViewById(view, R.id.photos_recyclerView) as RecyclerView?
                            if (photosRecyclerView != null) {
                                id = R.id.player_frame_layout
                                val playerFrameLayout = ViewBindings.findChildViewById(view, R.id.player_frame_layout) as FrameLayout?
                                if (playerFrameLayout != null) {
                                    id = R.id.top_toolbar
                                    val topToolbar = ViewBindings.findChildViewById(view, R.id.top_toolbar) as FentaLinToolBar?
                                    if (topToolbar != null) {
                                        // The layout's root must be a ConstraintLayout, or this
                                        // cast throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding =
                                            FragmentAlbumcontentBinding(
                                                root,
                                                galleryLayout,
                                                giveAccessButton,
                                                noImagePermissionLayout,
                                                noImageVideoImage,
                                                noImageVideoText,
                                                photosRecyclerView,
                                                playerFrameLayout,
                                                topToolbar,
                                            )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A tablet gets 10 columns; any other device gets 3.
        val numberOfColumn = if (resources.getBoolean(R.bool.isTablet)) 10 else 3
        binding.photosRecyclerView.layoutManager = GridLayoutManager(context?.applicationContext, numberOfColumn)

        // With no selected album, neither the adapter nor the title is set, and the grid stays
        // empty. album.items must be non-null here, or the !! throws.
        viewModel.selectedAlbum?.value?.let { album ->
            adapter =
                GalleryAdapter(
                    requireContext(),
                    album.items!!,
                ).apply {
                    // The adapter reports clicks back to this fragment through onItemClick and
                    // onSelectCastClick.
                    this.listener = this@AlbumContentFragment
                }

            binding.photosRecyclerView.adapter = adapter
            binding.topToolbar.setTitle(album.name ?: "")
        }

        viewModel.selectedMedia?.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        binding.topToolbar.setToolBarListener(this)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again if the view is recreated.
        DeviceManager.selectedDevice.observe(viewLifecycleOwner, SelectedDeviceObserver(this))
        viewModel.selectedMedia.observe(
            viewLifecycleOwner,
            Observer { item ->
                if (item == null) {
                    binding.playerFrameLayout.visibility = View.GONE
                } else {
                    // Each non-null selection puts a new PlayerControllerFragment into the frame,
                    // replacing whatever was there, and does not add it to the back stack.
                    binding.playerFrameLayout.visibility = View.VISIBLE
                    var playerFragment = PlayerControllerFragment()
                    childFragmentManager.commit {
                        replace(R.id.player_frame_layout, playerFragment, "PlayerControllerFragment")
                    }
                }
            },
        )
    }

    override fun onMenuClick() {
        // The toolbar's menu callback acts as a back press on the host activity.
        activity?.onBackPressed()
    }

    override fun onBackClick() {
        activity?.let { activity ->
            activity as HomeActivity
            activity.supportFragmentManager.commit {
                val fragment = HelpMenuFragment()
                // The help menu takes the activity's container slot, and addToBackStack lets a
                // back press return to this album.
                replace(R.id.container, fragment, "HelpMenuFragment")
                addToBackStack("HelpMenuFragment")
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onItemClick(item: ContentItem) {
        // postValue delivers the item later on the main thread, and the selectedMedia observers
        // then open the player.
        viewModel.selectedMedia.postValue(item)
    }

    override fun onSelectCastClick(selected: Boolean) {
        // The cast selection flag is passed to the shared ViewModel's loading state.
        viewModel.setLoading(selected)
    }
}
