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
        val calls = mutableListOf<String>()
        val listener = object : RegistrarCallbacks.Listener {
            override fun onServiceAdded(device: ServiceRequest, description: ServiceConfig, explorerId: String) { calls += "added $explorerId" }
            override fun onServiceRemoved(device: ServiceRequest, description: ServiceConfig, explorerId: String) { calls += "removed $explorerId" }
        }
        ServiceAddedCallback(ServiceRequest(), ServiceConfig(), "inet").onConnected(listener)
        ServiceRemovedCallback(ServiceRequest(), ServiceConfig(), "cloud").onConnected(listener)
        ServiceAddedCallback(ServiceRequest(), ServiceConfig(), "inet").onConnectFailed(7)
        assertEquals(listOf("added inet", "removed cloud"), calls)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("service added callback: 7") })
    }

    @Test
    fun dispatchAdapterKinds() {
        val defaults = Options()
        val value = object : OptionValue {}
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

        val sessions = SessionManager().apply { registry.ids += "s1" }
        val session = Session()
        DispatchAdapter(sessions, "s1").accept(session)
        assertTrue(session.handled && sessions.registry.ids.isEmpty())

        val delivered = mutableListOf<Any?>()
        DispatchAdapter(RemoteListener { delivered += it }, null, 2).onComplete { "v" }
        DispatchAdapter(RemoteListener { throw RemoteException("gone") }, null, 2).onComplete { "w" }
        assertEquals(listOf<Any?>("v"), delivered)

        val upstream = object : Source {}
        val source = DispatchAdapter(SourceFactory { upstream }, byteArrayOf(1, 2, 3), 5).create() as SizedSource
        assertEquals(3, source.size)
        assertSame(upstream, source.upstream)
        assertEquals(3, (source.data as ByteArraySource).bytes.size)
    }
}
