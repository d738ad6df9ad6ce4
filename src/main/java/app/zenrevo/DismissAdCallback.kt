/*
 * Passes the retry limit given at construction unchanged to every reload, and starts mirroring
 * before the next ad begins loading.
 */
package app.zenrevo

import com.google.android.gms.ads.FullScreenContentCallback

/** After the ad, mirroring starts with the audio choice made before it, and the next ad loads. */
class DismissAdCallback(private val fragment: ZenreVoFragment, private val maxRetry: Int) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        fragment.startMirroring(fragment.shouldStartAfterAd)
        fragment.loadInterstitialAd(maxRetry)
    }
}
