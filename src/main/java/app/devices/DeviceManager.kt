package app.devices

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData as c0_2
import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper
import org.jupnp.support.model.TransportState

/**
 * Process-wide singleton. The renderer lists are cleared and refilled in place by loadDevices
 * rather than replaced.
 */
object DeviceManager {
    var mirroring = false

    val castingState = c0_2<PlaybackStatus>()
    val volume = c0_2<Int>()
    val playingStatus = c0_2<Boolean>()
    val readyStatus = c0_2<Boolean>()
    /** The receiver app's status on the TV (3 started, 2 missing on the requested TV), as HomeActivity shows it. */
    val receiverAppStatus = c0_2<Int?>()
    @JvmField
    val validRenderers = ArrayList<Renderer>()
    @JvmField
    val otherRenderers = ArrayList<Renderer>()
    var validRenderersLive = c0_2<ArrayList<Renderer>>()
    var otherRenderersLive = c0_2<ArrayList<Renderer>>()
    var selectedDevice = c0_2<Renderer?>()

    val TAG: String = "DummyMirrorToTVSDK"
    var sessionId: Long = 1L

    fun updateMirroringState() {
        val newState = BrowserDataStore.getInstance().transportState
        Logger2.log(TAG, "new TransportState val ${newState.value}" + "old val" + castingState.value)
        // Tracking fires only when the state moves from transitioning to playing, so repeated
        // PLAYING updates do not track again.
        if (newState == TransportState.PLAYING) {
            if (castingState.value == PlaybackStatus.MIRRORING_TO_TV_TRANSITIONING) {
                val bundle = Bundle()
                bundle.putString(selectedDevice.value?.name, "")
                Tracker.track(bundle, 6)
            }
            if (castingState.value != PlaybackStatus.MIRRORING_TO_TV_PLAYING) {
                castingState.value = PlaybackStatus.MIRRORING_TO_TV_PLAYING
            }
        } else if (newState == TransportState.TRANSITIONING) {
            castingState.value = PlaybackStatus.MIRRORING_TO_TV_TRANSITIONING
        } else if (newState.value != "NONE" && newState.value != "MIRRORING_TO_TV_READY" && newState.value != "MIRRORING_TO_TV_BUFFERING") {
            if (castingState.value != PlaybackStatus.MIRRORING_TO_TV_STOPPED) {
                Logger2.log(TAG, "stopping with val=${newState.value}")
                val bundle = Bundle()
                bundle.putString(selectedDevice.value?.name, "")
                Tracker.track(bundle, 7)
                castingState.value = PlaybackStatus.MIRRORING_TO_TV_STOPPED
            }
        }

        // Initialize the native wrapper first if that has not happened yet.
        if (!NativeWrapper.isInitialized) {
            NativeWrapper.initialize(10)
        }
        // This is checked again because initialization may not take effect. In that case the
        // playing flag is not passed on.
        if (NativeWrapper.isInitialized) {
            NativeWrapper.getInstance().setIsPlaying(newState == TransportState.PLAYING)
        }
    }

    fun loadDevices() {
        Log.d(TAG, "loadDevices")
        validRenderers.clear()
        for (renderer in BrowserDataStore.getInstance().validRenderers) {
            validRenderers.add(renderer)
        }
        // The same ArrayList instance is passed on every call, not a copy.
        validRenderersLive.value = validRenderers
        otherRenderers.clear()
        for (renderer in BrowserDataStore.getInstance().otherRenderers) {
            otherRenderers.add(renderer)
            Log.d(TAG, "OTHER_RENDERER_LIST ${renderer.friendlyName}")
        }
        otherRenderersLive.value = otherRenderers
    }

    fun logPlayAttempt(path: String?, type: Int?) {
        Logger2.log(TAG, " trying to play media item: $path of path: ${null} of type: $type")
    }

    fun selectDevice(selectedDevice: Renderer?) {
        DeviceManager.selectedDevice.value = selectedDevice
        BrowserDataStore.getInstance().selectRenderer(selectedDevice)
    }

    fun stopPlayingMedia(reason: String) {
        Log.d(TAG, "stopPlayingMedia${castingState.value}")
        val currentRenderer = BrowserDataStore.getInstance().currentRenderer
        if (currentRenderer != null) {
            currentRenderer.stop(reason)
        } else {
            Logger2.log("DeviceManager", "stop has been called but the current device is null")
        }
        // The state becomes MEDIA_CASTING_STOPPED even when no renderer was current.
        castingState.postValue(PlaybackStatus.MEDIA_CASTING_STOPPED)
    }
}
