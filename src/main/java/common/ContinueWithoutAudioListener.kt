/*
 * Calls the ad-wrapped start with false as the audio choice and leaves the audio switch as it is.
 */
package common

import android.content.DialogInterface
import app.zenrevo.ZenreVoFragment

/** Starts mirroring without audio. */
class ContinueWithoutAudioListener(val id: Int, private val fragment: ZenreVoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = fragment.startMirroringWithAd(false)
}
