package app.registrar

import android.os.RemoteException
import core.*
import options.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import w5.c_2
import w5.f_2
import w5.q0_2

@RunWith(RobolectricTestRunner::class)
class RegistrarCallbacksTest {
    @Test
    fun callbacksHandTheServiceToTheConnectedListener() {
        val calls = mutableListOf<String>()
        val listener = object : q0_2.b_2 {
            override fun W(device: f_2, description: c_2, explorerId: String) { calls += "added ${device.k} ${description.a} $explorerId" }
            override fun R(device: f_2, description: c_2, explorerId: String) { calls += "removed ${device.k} ${description.a} $explorerId" }
            override fun f(explorerId: String) = Unit
            override fun T(explorerId: String) = Unit
        }
        val device = f_2("tv", "TV")
        ServiceAddedCallback(device, c_2("amzn.wp.install"), "inet").onConnected(listener)
        ServiceRemovedCallback(device, c_2("amzn.wp.install"), "cloud").onConnected(listener)
        ServiceAddedCallback(device, c_2("amzn.wp.install"), "inet").onConnectFailed(7)
        assertEquals(listOf("added tv amzn.wp.install inet", "removed tv amzn.wp.install cloud"), calls)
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
