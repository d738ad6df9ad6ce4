/*
 * Builds a package: URI from the fragment's own package name and opens the system's details screen
 * for this app, where a permanently denied audio permission can be granted.
 */
package app.zenrevo

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens this app's settings page, where audio recording can still be allowed. */
class AllowAudioListener(private val fragment: ZenreVoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
    }
}
