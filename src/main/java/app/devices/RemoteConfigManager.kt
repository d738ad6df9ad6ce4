/*
 * Wraps the process-wide FirebaseRemoteConfig. Every construction installs the in-app defaults
 * again, and reads return those defaults until fetched values are activated.
 */
package app.devices

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote settings, with the in-app defaults they start from. */
class RemoteConfigManager {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // Ask for a review on every third opening of the mirroring screen.
        remoteConfig.setDefaultsAsync(mapOf<String, Any>("mirroring_session_to_ask_review" to 3L))
    }

    companion object {
        var instance: RemoteConfigManager? = null
    }
}
