/*
 * Highlights the toolbar's cast button whenever the observed renderer is non-null, and clears it
 * when it becomes null.
 */
package app.ui.gallery

import androidx.lifecycle.Observer
import app.devices.Renderer

/** Marks the album screen's cast button while a TV is selected. */
class SelectedDeviceObserver(private val fragment: AlbumContentFragment) : Observer<Renderer?> {
    override fun onChanged(value: Renderer?) {
        fragment.binding.topToolbar.setSelectCastButton(value != null)
    }
}
