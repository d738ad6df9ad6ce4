/*
 * Each renderer update toggles the toolbar's cast button: selected for any renderer, unselected
 * for null.
 */
package app.browser2

import androidx.lifecycle.Observer
import app.devices.Renderer

/** Marks the tabs screen's cast button while a TV is selected. */
class SelectedDeviceObserver(private val fragment: BrowserTabsFragment, id: Int) : Observer<Renderer?> {
    override fun onChanged(value: Renderer?) {
        fragment.binding.toolbar.setSelectCastButton(value != null)
    }
}
