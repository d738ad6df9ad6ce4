/*
 * Wraps one Television and turns the app's playback calls into named actions (Play, Stop, Pause,
 * Launch, Command), each sent through tv.execute with an optional argument. play also tracks the
 * request in RendererManager's pending set and passes the outcome to its RendererCallback.
 */
package app.devices

import app.renderer.RendererCallback
import tv.Television

/**
 * One TV found by discovery, addressed through its UPnP device.
 */
class Renderer(val tv: Television) {
    val id: String get() = tv.udn
    val name: String? get() = tv.modelName
    val friendlyName: String? get() = tv.friendlyName
    val manufacturer: String get() = tv.manufacturer
    val deviceType: String? get() = tv.deviceType

    /** A TV that is already playing or about to cannot start again. */
    fun canPlay(): Boolean = tv.state != "PLAYING" && tv.state != "TRANSITIONING"

    fun play(callback: RendererCallback) {
        val rendererManager = RendererManager.getInstance()
        // The id is marked pending before the request goes out. A refused request takes it out
        // again, so only accepted requests stay pending.
        rendererManager.pending.add(id)
        val accepted = tv.execute("Play", null)
        if (!accepted) {
            rendererManager.pending.remove(id)
        }
        callback.onResult(accepted)
    }

    fun stop() {
        tv.execute("Stop", null)
    }

    /** Pauses what the TV plays, or plays it on. */
    fun pause(pause: Boolean) {
        tv.execute(if (pause) "Pause" else "Play", null)
    }

    fun stop(reason: String) {
        Logger.log("Renderer", "stop $friendlyName because $reason")
        stop()
    }

    /** Starts the receiver app on the TV. */
    fun launch() {
        // An accepted launch stores 3 and a refused one stores 2.
        DeviceManager.receiverAppStatus.value = if (tv.execute("Launch", null)) 3 else 2
    }

    fun sendCommand(code: Int, command: String) {
        tv.execute("Command", "$code $command")
    }
}
