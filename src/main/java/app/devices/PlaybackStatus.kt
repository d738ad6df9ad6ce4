/*
 * Mirroring has three states (transitioning, playing, stopped), while media casting only has a
 * stopped state.
 */
package app.devices

/**
 * Casting state of the selected TV, as DeviceManager.updateMirroringState derives it from the
 * renderer's transport state.
 */
enum class PlaybackStatus {
    MIRRORING_TO_TV_TRANSITIONING,
    MIRRORING_TO_TV_PLAYING,
    MIRRORING_TO_TV_STOPPED,
    MEDIA_CASTING_STOPPED
}
