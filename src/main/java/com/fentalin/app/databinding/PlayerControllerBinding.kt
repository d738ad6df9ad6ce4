package com.fentalin.app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.fentalin.app.ui.utils.FentaLinTextView

/** Views of layout player_controller, looked up by PlayerControllerFragment. */
class PlayerControllerBinding(
    val root: RelativeLayout,
    val currentDuration: FentaLinTextView,
    val mediaStatus: FentaLinTextView,
    val mediaTitle: FentaLinTextView,
    val playerControlImage: ImageView,
    val playerController: RelativeLayout,
    val playerControls: LinearLayout,
    val playerPausePlayButton: ImageView,
    val playerStopButton: ImageView,
    val progressCircular: ProgressBar,
    val seekBar: SeekBar,
    val seekBarContainer: LinearLayout,
    val totalDuration: FentaLinTextView,
)
