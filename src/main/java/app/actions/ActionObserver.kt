/*
 * Reacts to every change of the selected renderer, but only action 2 does anything. With action 2,
 * an owner that is not a GalleryFragment throws ClassCastException.
 */
package app.actions

import androidx.lifecycle.Observer
import app.devices.Renderer
import app.gallery.GalleryFragment

/**
 * Observer of the selected TV whose branch is chosen by action: 2 treats owner as a GalleryFragment
 * and marks its cast button while a TV is selected.
 */
class ActionObserver(val action: Int, val owner: Any) : Observer<Renderer?> {
    override fun onChanged(value: Renderer?) {
        when (action) {
            2 -> (owner as GalleryFragment).binding.topToolbar.setSelectCastButton(value != null)
        }
    }
}
