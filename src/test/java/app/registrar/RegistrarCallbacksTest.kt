/*
 * Unit tests for the registrar callbacks and DispatchAdapter, with each class built directly from
 * plain objects. ServiceAddedCallback and ServiceRemovedCallback hand their request, config and
 * channel to the listener on connect, and log the code of a failed connect. DispatchAdapter is
 * built with several argument shapes, and each shape is checked for the one action it performs.
 */
package app.registrar

import android.os.RemoteException
import core.*
import options.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import services.*

@RunWith(RobolectricTestRunner::class)
class RegistrarCallbacksTest {
    @Test
    fun callbacksHandTheServiceToTheConnectedListener() {
        val calls = mutableListOf<List<Any>>()
        val listener = object : RegistrarCallbacks.Listener {
            override fun onServiceAdded(d: ServiceRequest, c: ServiceConfig, e: String) { calls += listOf("added", d, c, e) }
            override fun onServiceRemoved(d: ServiceRequest, c: ServiceConfig, e: String) { calls += listOf("removed", d, c, e) }
        }
        val device = ServiceRequest()
        val config = ServiceConfig()
        ServiceAddedCallback(device, config, "inet").onConnected(listener)
        ServiceRemovedCallback(device, config, "cloud").onConnected(listener)
        // A failed connect adds nothing to calls; it shows up only in the log, together with its
        // code 7.
        ServiceAddedCallback(device, config, "inet").onConnectFailed(7)
        assertEquals(listOf(listOf("added", device, config, "inet"), listOf("removed", device, config, "cloud")), calls)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("service added callback: 7") })
    }

    @Test
    fun dispatchAdapterKinds() {
        val defaults = Options()
        val value = object : OptionValue {}
        // apply puts the value under its key in the returned options and marks that key
        // overridden, while the defaults' values stay empty.
        val options = DispatchAdapter(defaults, "quality", 1).apply(value)
        assertSame(value, options.values["quality"])
        assertEquals(true, options.overrides["quality"])
        assertTrue(defaults.values.isEmpty())

        val request = object : Request {}
        val response = object : Response {}
        var answered: Pair<Request, Response>? = null
        DispatchAdapter(request, response, 3).accept(object : ResponseListener {
            override fun onResponse(request: Request, response: Response) { answered = request to response }
        })
        assertEquals(request to response, answered)

        // Accepting the session marks it handled and removes s1, the registry's only id, leaving
        // the registry empty.
        val sessions = SessionManager().apply { registry.ids += "s1" }
        val session = Session()
        DispatchAdapter(sessions, "s1").accept(session)
        assertTrue(session.handled && sessions.registry.ids.isEmpty())

        val delivered = mutableListOf<Any?>()
        // The first listener receives the completion value v.
        DispatchAdapter(RemoteListener { delivered += it }, null, 2).onComplete { "v" }
        // A RemoteException thrown by this listener escapes neither onComplete nor the test, and w
        // is never delivered.
        DispatchAdapter(RemoteListener { throw RemoteException("gone") }, null, 2).onComplete { "w" }
        assertEquals(listOf<Any?>("v"), delivered)

        val upstream = object : Source {}
        // For a three-byte array, create() returns a SizedSource of size 3 that wraps the
        // factory's upstream and a ByteArraySource over those same three bytes.
        val source = DispatchAdapter(SourceFactory { upstream }, byteArrayOf(1, 2, 3), 5).create() as SizedSource
        assertEquals(3, source.size)
        assertSame(upstream, source.upstream)
        assertEquals(3, (source.data as ByteArraySource).bytes.size)
    }
}
