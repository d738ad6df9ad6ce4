/*
 * Keeps app-wide casting state as LiveData for the UI and links it to RendererManager and
 * NativeWrapper. updateMirroringState reads the renderer's transport state, maps it onto
 * castingState, reports tracker events on start and stop, and tells the native layer whether
 * playback is running. loadDevices copies RendererManager's renderer lists into shared lists and
 * republishes them. selectDevice and stopPlayingMedia pass their work on to RendererManager. Most
 * updates use setValue, so they must run on the main thread; stopPlayingMedia posts its value
 * instead.
 */
package app.devices

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper
import org.jupnp.support.model.TransportState

object DeviceManager {
    var mirroring = false

    val castingState = MutableLiveData<PlaybackStatus>()
    val volume = MutableLiveData<Int>()
    val playingStatus = MutableLiveData<Boolean>()
    val readyStatus = MutableLiveData<Boolean>()
    /** The receiver app's status on the TV (3 started, 2 missing on the requested TV), as HomeActivity shows it. */
    val receiverAppStatus = MutableLiveData<Int?>()
    @JvmField
    val validRenderers = ArrayList<Renderer>()
    @JvmField
    val otherRenderers = ArrayList<Renderer>()
    var validRenderersLive = MutableLiveData<ArrayList<Renderer>>()
    var otherRenderersLive = MutableLiveData<ArrayList<Renderer>>()
    var selectedDevice = MutableLiveData<Renderer?>()

    val TAG: String = "DummyMirrorToTVSDK"
    var sessionId: Long = 1L

    /**
     * Must run on the main thread, because it assigns castingState.value.
     */
    fun updateMirroringState() {
        val newState = RendererManager.getInstance().transportState
        Logger.log(TAG, "new TransportState val ${newState.value}" + "old val" + castingState.value)
        if (newState == TransportState.PLAYING) {
            // The tracker event fires only on the step from TRANSITIONING to PLAYING, so repeated
            // PLAYING updates do not report it again.
            if (castingState.value == PlaybackStatus.MIRRORING_TO_TV_TRANSITIONING) {
                val bundle = Bundle()
                bundle.putString(selectedDevice.value?.name, "")
                Tracker.track(bundle, 6)
            }
            // The guard keeps observers from being notified again when the state is already
            // PLAYING.
            if (castingState.value != PlaybackStatus.MIRRORING_TO_TV_PLAYING) {
                castingState.value = PlaybackStatus.MIRRORING_TO_TV_PLAYING
            }
        } else if (newState == TransportState.TRANSITIONING) {
            castingState.value = PlaybackStatus.MIRRORING_TO_TV_TRANSITIONING
        } else if (newState.value != "NONE" && newState.value != "MIRRORING_TO_TV_READY" && newState.value != "MIRRORING_TO_TV_BUFFERING") {
            if (castingState.value != PlaybackStatus.MIRRORING_TO_TV_STOPPED) {
                Logger.log(TAG, "stopping with val=${newState.value}")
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
        // This is checked again because the initialize call may not have left the wrapper
        // initialized, and in that case the playing flag is not sent.
        if (NativeWrapper.isInitialized) {
            NativeWrapper.getInstance().setIsPlaying(newState == TransportState.PLAYING)
        }
    }

    fun loadDevices() {
        Log.d(TAG, "loadDevices")
        // Both lists are cleared and refilled in place, so observers get the same ArrayList object
        // each time with new contents.
        validRenderers.clear()
        for (renderer in RendererManager.getInstance().validRenderers) {
            validRenderers.add(renderer)
        }
        validRenderersLive.value = validRenderers
        otherRenderers.clear()
        for (renderer in RendererManager.getInstance().otherRenderers) {
            otherRenderers.add(renderer)
            Log.d(TAG, "OTHER_RENDERER_LIST ${renderer.friendlyName}")
        }
        otherRenderersLive.value = otherRenderers
    }

    fun logPlayAttempt(path: String?, type: Int?) {
        Logger.log(TAG, " trying to play media item: $path of path: null of type: $type")
    }

    fun selectDevice(renderer: Renderer?) {
        // The LiveData is updated before RendererManager is told about the renderer, so observers
        // can run before the renderer switch happens.
        DeviceManager.selectedDevice.value = renderer
        RendererManager.getInstance().selectRenderer(renderer)
    }

    fun stopPlayingMedia(reason: String) {
        Log.d(TAG, "stopPlayingMedia${castingState.value}")
        val currentRenderer = RendererManager.getInstance().currentRenderer
        if (currentRenderer != null) {
            currentRenderer.stop(reason)
        } else {
            Logger.log("DeviceManager", "stop has been called but the current device is null")
        }
        // The state is posted even when no renderer was current, and posting lets this method be
        // called off the main thread.
        castingState.postValue(PlaybackStatus.MEDIA_CASTING_STOPPED)
    }
}
