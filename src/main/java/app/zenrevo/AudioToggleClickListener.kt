/*
 * Runs the audio update after the switch's own click has flipped it.
 */
package app.zenrevo

import android.view.View

class AudioToggleClickListener(private val fragment: ZenreVoFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.updateAudioToggle()
}
