/*
 * Gets the Boolean that Renderer.play reports for its Play request. It then either selects the
 * renderer through DeviceManager or hands it to the fragment to check its receiver app.
 */
package app.renderer

import app.devices.DeviceManager
import app.devices.Renderer

/**
 * The TV's answer to play: a TV that accepts becomes the selected device; one that refuses is
 * asked to start its receiver app.
 */
class RendererCallback(private val fragment: RendererListFragment, private val renderer: Renderer) {
    fun onResult(accepted: Boolean) {
        if (accepted) {
            DeviceManager.selectDevice(renderer)
        } else {
            fragment.checkAndPromptReceiverAppInstallation(renderer)
        }
    }
}
