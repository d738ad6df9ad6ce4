/*
 * Robolectric tests of remote-install discovery and of RemoteInstaller, run against
 * TvInstallService instances that start and stop on named channels such as inet, cloud and tcomm.
 * RegistrarController's static filter and callback must be set before listener.onConnected(),
 * because that call reports the services already running. Installer calls return futures that are
 * awaited with five-second timeouts. A failure arrives as an ExecutionException whose cause is an
 * IOException.
 */
package app.install

import g3.`h_2$a`
import h6.TvInstallService
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import w5.c_2
import w5.g0_2

@RunWith(RobolectricTestRunner::class)
class RemoteInstallTest {
    @Test
    fun platformConnectReportsInstallDevices() {
        // Discovery callbacks may run on another thread, so every read and write of events
        // synchronizes on the list.
        val events = mutableListOf<String>()
        // d-known is already running when onConnected() is called, and the test waits until that
        // call reports it.
        val first = CountDownLatch(1)
        RegistrarController.serviceFilter = d6.i_2("amzn.wp.install")
        RegistrarController.discoveryCallback = object : `h_2$a` {
            override fun a(service: f6.b_2) {
                synchronized(events) { events += "+" + service.b() }
                if (service.b() == "d-known") first.countDown()
            }
            override fun b(service: f6.b_2) = synchronized(events) { events += "-" + service.b() }
        }
        TvInstallService("d-cloud", "Cloud only").start("cloud")
        TvInstallService("d-known", "Known").start("inet")
        RegistrarController.listener.onConnected()
        assertTrue(first.await(5, SECONDS))
        val later = TvInstallService("d-later", "Later")
        later.start("tcomm")
        later.start("inet")
        TvInstallService(d6.n_2.localUuid, "This device").start("inet")
        later.stop("tcomm")
        // startsWith("d-", 1) skips the leading + or - sign. d-cloud, running on cloud only, is
        // never reported. d-later is added once although it starts on two channels, and it is
        // removed when tcomm stops even though inet stays up. The service with the local uuid
        // never appears.
        assertEquals(listOf("+d-known", "+d-later", "-d-later"), synchronized(events) { events.filter { it.startsWith("d-", 1) } })
    }

    @Test
    fun installerAnswersVersionsAndInstalls() {
        val tv = TvInstallService("tv-1", "Living room")
        tv.offer("YOUR_PRODUCT_ID", "com.example.receiver.firetv.ios", "2.1")
        tv.start("inet")
        val installer = RemoteInstaller(tv.device)
        assertEquals("PACKAGE_NOT_INSTALLED", installer.a().get(5, SECONDS))
        val done = CountDownLatch(1)
        installer.c().c { done.countDown() }
        assertEquals("2.1", installer.a().get(5, SECONDS)) // asked at once, answered after the install: one call at a time
        assertTrue(done.await(5, SECONDS))
        // the idle worker ends, so an installer that is no longer used keeps no thread
        val idleBy = System.nanoTime() + SECONDS.toNanos(5)
        // Polls every 50 ms, for at most five seconds, until the executor's pool has no threads
        // left.
        while (installer.executor.poolSize > 0 && System.nanoTime() < idleBy) Thread.sleep(50)
        assertEquals(0, installer.executor.poolSize)
    }

    @Test
    fun installerMapsFailures() {
        val unknown = TvInstallService("tv-2", "Empty store").apply { start("inet") }
        val installer = RemoteInstaller(unknown.device)
        // A store that was given no offer makes the install fail with this message.
        assertEquals("Cannot install product from remote install service", failure { installer.c().get(5, SECONDS) })
        // After inet stops, the version query fails too, with its own message.
        unknown.stop("inet")
        assertEquals("Cannot get installed package version from remote install service", failure { installer.a().get(5, SECONDS) })
        // This service is registered directly with g0_2 and its handler returns null for every
        // package. The installer reports PACKAGE_NOT_INSTALLED for it rather than failing.
        val silent = w5.f_2("tv-3", "No answer")
        g0_2.addService(silent, c_2("amzn.wp.install"), object : h6.b_2 {
            override fun b(productId: String) = Unit
            override fun a(packageName: String): String? = null
        }, "inet")
        assertEquals("PACKAGE_NOT_INSTALLED", RemoteInstaller(silent).a().get(5, SECONDS))
    }

    /**
     * Expects get() to throw ExecutionException and returns the message of its IOException cause.
     * A cause of any other type makes the cast throw.
     */
    private fun failure(call: () -> Any?) = (assertThrows(ExecutionException::class.java) { call() }.cause as IOException).message
}
