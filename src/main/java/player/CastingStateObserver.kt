/*
 * Updates the player controls through the fragment's binding on each playback status change.
 */
package player

import android.view.View
import androidx.lifecycle.Observer
import app.devices.PlaybackStatus
import com.fentalin.tcl.R

/**
 * Shows the casting state in the player: a spinner while the TV is transitioning, "now playing"
 * with the pause icon while it plays, "stopped" with the play icon once it stops.
 */
class CastingStateObserver(private val fragment: PlayerControllerFragment) : Observer<PlaybackStatus?> {
    override fun onChanged(value: PlaybackStatus?) {
        val binding = fragment.binding
        // Visibility is reset on every change, so the spinner hides as soon as any status other
        // than transitioning arrives.
        binding.progressCircular.visibility =
            if (value == PlaybackStatus.MIRRORING_TO_TV_TRANSITIONING) View.VISIBLE else View.GONE
        // Transitioning, null and other statuses leave the label and button icon as they were,
        // keeping the last playing or stopped display.
        if (value == PlaybackStatus.MIRRORING_TO_TV_PLAYING) {
            binding.mediaStatus.setText(R.string.now_playing)
            binding.playerPausePlayButton.setImageResource(R.drawable.player_pause)
        } else if (value == PlaybackStatus.MIRRORING_TO_TV_STOPPED) {
            binding.mediaStatus.setText(R.string.media_stopped)
            binding.playerPausePlayButton.setImageResource(R.drawable.player_play)
        }
    }
}
