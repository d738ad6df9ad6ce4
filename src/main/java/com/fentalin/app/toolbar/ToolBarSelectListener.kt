/*
 * Dispatches toolbar taps by id and casts the owner to the screen that id belongs to, so an owner
 * of the wrong type throws ClassCastException. Ids other than 2 and 3 do nothing.
 */
package com.fentalin.app.toolbar

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.devices.DeviceManager
import app.gallery.GalleryFragment
import player.PlayerControllerFragment

/**
 * The id chooses the branch and the owner's type. 2 (GalleryFragment) asks for storage access, or
 * opens the app's settings once the system no longer shows the request. 3 (PlayerControllerFragment)
 * stops the media on the TV and clears the selection, which hides the player.
 */
class ToolBarSelectListener(val id: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            2 -> {
                val fragment = owner as GalleryFragment
                if (fragment.showRationale) {
                    // The result comes back to the fragment's onRequestPermissionsResult under the
                    // same request code.
                    fragment.requestPermissions(arrayOf(fragment.permission), fragment.requestCode)
                } else {
                    // The package: URI names this app, so the settings screen opens on its own
                    // details page.
                    val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
                }
            }
            3 -> {
                val fragment = owner as PlayerControllerFragment
                DeviceManager.stopPlayingMedia("user presses stop")
                fragment.viewModel.selectedMedia.value = null
            }
        }
    }
}
