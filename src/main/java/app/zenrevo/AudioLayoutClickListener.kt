/*
 * Flips the switch itself, then runs the same update that a direct tap on the switch triggers.
 */
package app.zenrevo

import android.view.View

/** A tap on the audio row flips the switch. */
class AudioLayoutClickListener(private val fragment: ZenreVoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding.audioToggle.toggle()
        fragment.updateAudioToggle()
    }
}
