/*
 * The class itself holds no state; only the nullable companion field instance refers to a session.
 */
package app.devices

/**
 * The mirroring session of this app run; SplashScreen starts a new one on every launch.
 */
class AppMirrorSession {
    companion object {
        var instance: AppMirrorSession? = null
    }
}
