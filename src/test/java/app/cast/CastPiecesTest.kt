/*
 * Checks small cast pieces one at a time: a text controller fed from media status, a volume
 * listener, binder proxies, a remote-display stop operation and a read-only string list iterator.
 * Binder proxies are checked against Recorder, an in-process Binder whose onTransact reads the
 * parcel back in the order a layout string gives. It records the transaction code, the flags and
 * the arguments, so each test sets the layout before the call it checks. The stop-operation test
 * connects a Play services client by reflection, so that the operation sends its call through the
 * recording binder.
 */
package app.cast

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.widget.TextView
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.BaseGmsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CastPiecesTest {
    /** The far end of a binder call: reads the arguments in the order [layout] gives (s string, i int, b bundle, k binder). */
    class Recorder(private val descriptor: String) : Binder() {
        /**
         * One letter per argument, read in order; it must match the order in which the proxy
         * writes, or the values read back are shifted.
         */
        var layout = ""
        var code = 0
        var flags = 0
        var args = listOf<Any?>()
        /**
         * When set, this exception goes into the reply in place of a result, so the proxy raises
         * it at its caller.
         */
        var error: RuntimeException? = null

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // This throws a SecurityException when the proxy wrote a different interface token, so
            // a wrong descriptor fails the call.
            data.enforceInterface(descriptor)
            this.code = code
            this.flags = flags
            args = layout.map {
                when (it) {
                    's' -> data.readString()
                    'i' -> data.readInt()
                    'k' -> data.readStrongBinder()
                    else -> if (data.readInt() == 0) null else Bundle.CREATOR.createFromParcel(data).getInt("k")
                }
            }
            val e = error
            // The reply is null for one-way calls; on success it carries no exception and the int
            // 3, which is what volumeType reads back below.
            if (e != null) reply?.writeException(e) else reply?.apply { writeNoException(); writeInt(3) }
            return true
        }
    }

    /**
     * The "k" value is what Recorder reads back in place of the bundle.
     */
    private fun bundle(k: Int) = Bundle().apply { putInt("k", k) }

    @Test
    fun metadataTextViewControllerShowsTheFirstKeyPresent() {
        val text = TextView(RuntimeEnvironment.getApplication()).apply { setText("old") }
        val controller = MetadataTextViewController(text, listOf("title", "artist"))
        val client = RemoteMediaClient()
        controller.onSessionConnected(client)
        // The text is left alone while there is no media status.
        assertEquals("old", text.text.toString()) // no media session yet
        val metadata = MediaMetadata().apply { putString("artist", "A") }
        client.onStatusReceived(MediaStatus(MediaInfo(metadata)))
        controller.onMediaStatusUpdated()
        assertEquals("A", text.text.toString())
        // The metadata is changed in place with no new status, so the controller reads it again on
        // each update: title comes first in the key list, so "T" replaces "A".
        metadata.putString("title", "T")
        controller.onMediaStatusUpdated()
        assertEquals("T", text.text.toString())
        // Metadata with none of the keys clears the text, while media with no metadata leaves
        // whatever the text holds.
        client.onStatusReceived(MediaStatus(MediaInfo(MediaMetadata())))
        controller.onMediaStatusUpdated()
        assertEquals("", text.text.toString())
        text.text = "kept"
        client.onStatusReceived(MediaStatus(MediaInfo(null)))
        controller.onMediaStatusUpdated()
        assertEquals("kept", text.text.toString())
    }

    @Test
    fun volumeListenerHandsAVolumeChangeToItsCastDelegate() {
        var changes = 0
        val delegate = CastDelegate()
        delegate.listeners.add(object : Cast.Listener() {
            override fun onVolumeChanged() {
                changes++
            }
        })
        // One volume change reaches each listener of the delegate exactly once.
        VolumeListener(delegate).onVolumeChanged()
        assertEquals(1, changes)
    }

    @Test
    fun mediaRouterCallbackProxySendsEachCallWithItsCodeAndArguments() {
        val binder = Recorder("com.google.android.gms.cast.framework.internal.IMediaRouterCallback")
        val proxy = MediaRouterCallbackProxy(binder)
        binder.layout = "ssb"
        // onRouteAdded is code 8, and its arguments arrive in the order they were passed.
        proxy.onRouteAdded("r1", "r2", bundle(5))
        assertEquals(8, binder.code)
        assertEquals(listOf("r1", "r2", 5), binder.args)
        binder.layout = "sb"
        // Codes 1 to 4 take the bundle first, but the route string goes on the wire first; a null
        // bundle arrives as null.
        for ((code, call) in listOf<Pair<Int, (Bundle?, String) -> Unit>>(1 to proxy::onRouteSelected,
                2 to proxy::onRouteRemoved, 3 to proxy::onRouteChanged, 4 to proxy::onRouteUnselected)) {
            call(null, "r$code")
            assertEquals(code, binder.code)
            assertEquals(listOf("r$code", null), binder.args)
        }
        binder.layout = "sbi"
        // Called with the route, 7 and a bundle, it writes route, bundle, then 7, which is why the
        // layout is "sbi" and the arguments read back as r, 1, 7.
        proxy.onRouteVolumeChanged("r", 7, bundle(1))
        assertEquals(6, binder.code)
        assertEquals(listOf("r", 1, 7), binder.args)
        binder.layout = ""
        // volumeType sends code 7 with no arguments and returns the int from the reply.
        assertEquals(3, proxy.volumeType)
        assertEquals(7, binder.code)
        // an exception written into the reply is thrown at the caller
        binder.error = SecurityException("refused")
        // The reply's exception is raised with its own type at the proxy's caller.
        assertThrows(SecurityException::class.java) { proxy.onRouteRemoved(null, "r") }
    }

    @Test
    fun stopRemoteDisplayOperationSendsCall6WithItsCallback() {
        // The client is looked up by the API's key, so it is the one the operation will be run
        // against.
        val apiClient = GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(RemoteDisplayApi.API).build()
        val client = apiClient.getClient(RemoteDisplayApi.CLIENT_KEY)
        val binder = Recorder(RemoteDisplayServiceProxy.DESCRIPTOR).apply { layout = "k" }
        // what Play services does once the service is bound: connected, with the service's proxy
        BaseGmsClient::class.java.declaredMethods
            .single { it.parameterTypes.contentEquals(arrayOf(Int::class.java, IInterface::class.java)) }
            .apply { isAccessible = true }
            .invoke(client, 4, RemoteDisplayServiceProxy(binder))
        val operation = StopRemoteDisplayOperation(RemoteDisplayApi(), apiClient)
        // The stop call goes out as code 6 and one-way, so the recorder gets no reply to write
        // into.
        operation.run(client)
        assertEquals(6, binder.code)
        assertEquals(IBinder.FLAG_ONEWAY, binder.flags)
        // In-process, the binder read back is the callback object itself, so it can be called
        // directly to finish the operation.
        val callback = binder.args[0] as StopRemoteDisplayCallback
        assertFalse(operation.isReady)
        // The operation stays not ready until the callback reports that the surface was released.
        callback.onSurfaceReleased()
        assertTrue(operation.isReady)
    }

    @Test
    fun stringListIteratorViewWalksItsListAndRefusesChanges() {
        // Starting at 1 puts the cursor before "b": after two nexts it is at the end, previous
        // returns "c" again, and previousIndex is then 1.
        val iterator = UnmodifiableStringList(listOf("a", "b", "c")).listIterator(1)
        assertEquals(1, iterator.nextIndex())
        assertEquals("b", iterator.next())
        assertEquals("c", iterator.next())
        assertFalse(iterator.hasNext())
        assertEquals("c", iterator.previous())
        assertEquals(1, iterator.previousIndex())
        assertTrue(iterator.hasPrevious())
        // Every mutating call throws, wherever the cursor stands.
        assertThrows(UnsupportedOperationException::class.java) { iterator.set("x") }
        assertThrows(UnsupportedOperationException::class.java) { iterator.add("x") }
        assertThrows(UnsupportedOperationException::class.java) { iterator.remove() }
    }
}
