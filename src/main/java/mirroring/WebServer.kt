package mirroring

import android.content.Context
import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper
import fi.iki.elonen.NanoHTTPD
import preferences.PreferencesHolder

/**
 * Serves the mirroring stream to the TV at /mirror/<token> or /spiegel/<token>; any other path
 * is refused, as is the stream path while no capture session runs.
 */
class WebServer(context: Context, port: Int) : NanoHTTPD(port) {
    override fun serve(session: IHTTPSession): Response {
        val stream = if (session.uri.matches(Regex("/(mirror|spiegel)/\\d+"))) NativeWrapper.getInstance().stream() else null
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
