/*
 * NanoHTTPD server that checks each request's path against the current access token. On a match it
 * returns one capture buffer from NativeWrapper as a fixed-length MPEG-TS body.
 */
package mirroring

import android.content.Context
import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper
import fi.iki.elonen.NanoHTTPD
import preferences.PreferencesHolder

/**
 * Serves the mirroring stream to the TV at /mirror/<token> or /spiegel/<token>, with the token of
 * the running session; any other path is refused, as is the stream path while no capture session
 * runs.
 */
class WebServer(context: Context, port: Int) : NanoHTTPD(port) {
    /** The running session's token, set by HomeActivity when mirroring starts. */
    var accessToken: String? = null

    override fun serve(session: IHTTPSession): Response {
        // Read once into a local, so the check uses one token even if it is replaced during the
        // request.
        val token = accessToken
        // The whole path must match: with token abc, /mirror/abc passes but /mirror/abc/x and
        // /mirror/abcd do not. A null token or a null stream gives 404.
        val stream = if (token != null && session.uri.matches(Regex("/(mirror|spiegel)/$token"))) NativeWrapper.getInstance().stream() else null
        return if (stream == null) {
            newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found")
        } else {
            newFixedLengthResponse(Response.Status.OK, "video/mp2t", stream.inputStream(), stream.size.toLong())
        }
    }

    /** http://<Wi-Fi address>:<port>, the address the TV reaches this phone at. */
    fun getServerAddress(): String =
        "http://" + PreferencesHolder.preferences?.getString("IP_ADDRESS", null) + ":" + listeningPort
}
