/*
 * Shows playback controls for the media currently selected in the activity-scoped HomeViewModel.
 * onCreateView inflates player_controller, requires each child view in a fixed order and stores
 * them in a PlayerControllerBinding. onViewCreated depends on that lateinit binding: it sets the
 * title and status text, shows or hides the play/pause button and seek bar by media type, loads a
 * thumbnail with Glide, and hands clicks to toolbar listeners. Casting state from DeviceManager is
 * observed for as long as the fragment's view exists.
 */
package player

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.fentalin.app.databinding.PlayerControllerBinding
import app.devices.DeviceManager
import com.fentalin.app.toolbar.ToolBarClickListener
import com.fentalin.app.toolbar.ToolBarSelectListener
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.tcl.R
import com.bumptech.glide.Glide

class PlayerControllerFragment : Fragment() {

    /**
     * Assigned only when onCreateView finds every required view; the root RelativeLayout is passed
     * into it twice.
     */
    internal lateinit var binding : PlayerControllerBinding
    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity see. selectedMedia is read once in onViewCreated and is not observed, so later
     * changes are not shown here.
     */
    internal val viewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's layoutInflater rather than the inflater parameter, and does not
        // attach to the container; the framework attaches the returned root.
        val view = layoutInflater.inflate(R.layout.player_controller, container, false)
        // Checked in this order: current_duration, mediaStatus, mediaTitle, player_control_image,
        // the root cast, player_controls, player_pause_play_button, player_stop_button,
        // progress_circular, progress_container, seek_bar, seek_bar_container, total_duration. The
        // first failure wins: a layout missing both mediaTitle and seek_bar throws naming
        // mediaTitle.
        val currentDuration = ViewBindings.findChildViewById(view, R.id.current_duration) as FentaLinTextView?
        if (currentDuration != null) {
            val mediaStatus = ViewBindings.findChildViewById(view, R.id.mediaStatus) as FentaLinTextView?
            if (mediaStatus != null) {
                val mediaTitle = ViewBindings.findChildViewById(view, R.id.mediaTitle) as FentaLinTextView?
                if (mediaTitle != null) {
                    val playerControlImage = ViewBindings.findChildViewById(view, R.id.player_control_image) as ImageView?
                    if (playerControlImage != null) {
                        // The cast happens after the first four lookups, so if one of those views
                        // is missing, its NullPointerException is thrown before any
                        // ClassCastException for a root that is not a RelativeLayout.
                        val root = view as RelativeLayout
                        val playerControls = ViewBindings.findChildViewById(view, R.id.player_controls) as LinearLayout?
                        if (playerControls != null) {
                            val playerPausePlayButton = ViewBindings.findChildViewById(view, R.id.player_pause_play_button) as ImageView?
                            if (playerPausePlayButton != null) {
                                val playerStopButton = ViewBindings.findChildViewById(view, R.id.player_stop_button) as ImageView?
                                if (playerStopButton != null) {
                                    val progressCircular = ViewBindings.findChildViewById(view, R.id.progress_circular) as ProgressBar?
                                    if (progressCircular != null) {
                                        // progress_container must exist, but it is not passed into
                                        // the binding below.
                                        val progressContainer = ViewBindings.findChildViewById(view, R.id.progress_container) as RelativeLayout?
                                        if (progressContainer != null) {
                                            val seekBar = ViewBindings.findChildViewById(view, R.id.seek_bar) as SeekBar?
                                            if (seekBar != null) {
                                                val seekBarContainer = ViewBindings.findChildViewById(view, R.id.seek_bar_container) as LinearLayout?
                                                if (seekBarContainer != null) {
                                                    val totalDuration = ViewBindings.findChildViewById(view, R.id.total_duration) as FentaLinTextView?
                                                    if (totalDuration != null) {
                                                        // root is passed twice, as the binding root and as
                                                        // the sixth argument, so both refer to the same
                                                        // RelativeLayout.
                                                        binding = PlayerControllerBinding(root, currentDuration, mediaStatus, mediaTitle, playerControlImage, root, playerControls, playerPausePlayButton, playerStopButton, progressCircular, seekBar, seekBarContainer, totalDuration)
                                                        return root
                                                    } else {
                                                        // Every failure branch throws NullPointerException
                                                        // carrying the id's full package:id/name resource
                                                        // name, which identifies the exact missing view.
                                                        throw NullPointerException("Missing required view with ID: ".plus(
                                                            view.resources.getResourceName(R.id.total_duration)
                                                        ))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(
                                                        view.resources.getResourceName(R.id.seek_bar_container)
                                                    ))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(
                                                    view.resources.getResourceName(R.id.seek_bar)
                                                ))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(
                                                view.resources.getResourceName(R.id.progress_container)
                                            ))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(
                                            view.resources.getResourceName(R.id.progress_circular)
                                        ))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(
                                        view.resources.getResourceName(R.id.player_stop_button)
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    view.resources.getResourceName(R.id.player_pause_play_button)
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.player_controls)
                            ))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.player_control_image)
                        ))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.mediaTitle)
                    ))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.mediaStatus)
                ))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.current_duration)
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(this).get(PlayerViewModel::class.java)

        // Forces the control row visible, whatever its visibility in the layout.
        binding.playerControls.visibility = VISIBLE
        // Null when nothing is selected, in which case the TextView shows empty text.
        binding.mediaTitle.text = viewModel.selectedMedia.value?.title
        binding.mediaStatus.text = resources.getString(R.string.now_playing)

        // Play/pause button and seek bar are only shown for media of type 3
        if (viewModel.selectedMedia.value != null){
            // The !! is reached only inside the non-null check above. Any type other than
            // MediaStore's video media-type constant takes the else branch and hides both
            // controls.
            if (viewModel.selectedMedia.value!!.type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO){
                binding.playerPausePlayButton.visibility = VISIBLE
                binding.seekBarContainer.visibility = VISIBLE
            } else {
                binding.playerPausePlayButton.visibility = GONE
                binding.seekBarContainer.visibility = GONE
            }
        } else {
            // With no selected media, both controls are hidden, matching the non-video case.
            binding.playerPausePlayButton.visibility = GONE
            binding.seekBarContainer.visibility = GONE
        }

        // Bound to viewLifecycleOwner, so observation stops when this view is destroyed and starts
        // again with a new observer if the view is recreated; the observer receives this fragment.
        DeviceManager.castingState.observe(viewLifecycleOwner, CastingStateObserver(this@PlayerControllerFragment))

        // Glide ties the request to the activity's lifecycle rather than this fragment's. The icon
        // is preferred, and the path is used only when icon is null; with no selected media, both
        // branches give null. centerCrop scales the image to fill the ImageView and crops whatever
        // overflows.
        Glide.with(requireActivity())
            .load(
                if (viewModel.selectedMedia.value?.icon != null) viewModel.selectedMedia.value?.icon
                else viewModel.selectedMedia.value?.path)
            .centerCrop()
            .into(binding.playerControlImage)
        // Play/pause uses a ToolBarClickListener with code 2, and stop uses a
        // ToolBarSelectListener with code 3. Both receive this fragment; binding and viewModel are
        // internal, so code in the same module can reach them through it.
        binding.playerPausePlayButton.setOnClickListener(ToolBarClickListener(2, this))
        binding.playerStopButton.setOnClickListener(ToolBarSelectListener(3, this))
    }
    companion object {
        const val defaultState = 0
    }

}
