/*
 * Shared test helpers, plus discovery and mirroring tests, that other test classes import.
 * resetDevices() clears the process-wide renderer state and reseeds the Television network with
 * two TVs. launch() starts the app from its launcher entry, idle() drains the main looper, and
 * tracked() counts Tracker log events. Each test therefore calls resetDevices() before launch().
 * The tests then switch Television instances on and off, or send them commands, and check how
 * DeviceManager's lists and casting state follow.
 */
package dlna

import android.content.Intent
import android.os.Looper
import app.devices.RendererManager
import app.devices.DeviceManager
import app.devices.PlaybackStatus
import com.fentalin.app.ui.splash.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import tv.Television

/** Clears what a former test's app run left in the process-wide device state. */
fun resetDevices() {
    RendererManager.instance = null
    DeviceManager.validRenderers.clear()
    DeviceManager.otherRenderers.clear()
    DeviceManager.castingState.value = null
    DeviceManager.selectedDevice.value = null
    // getDeclaredField with isAccessible reaches the field whatever its visibility, and set(null,
    // null) writes null into the static field.
    DlnaControllerHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    Television.network.clear()
    // The first TV is expected in validRenderers and the second in otherRenderers, as the
    // discovery test asserts.
    Television.network.add(Television("uuid:tv-living-room", "Living room TV", "TCL", "55C805"))
    Television.network.add(Television("uuid:tv-bedroom", "[TV] Bedroom", "Samsung Electronics", "UE43TU7000"))
}

/** Starts the app at its launcher and lets the network answer. */
fun launch(): SplashScreen {
    val app = RuntimeEnvironment.getApplication()
    val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    // The launcher activity is read from the manifest, and the intent is then pointed at it.
    // first() throws if no launcher activity is declared.
    val name = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
    val splash = Robolectric.buildActivity(SplashScreen::class.java, main.setClassName(app, name)).setup().get()
    idle()
    return splash
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Matches lines starting with "event N " including the trailing space, so tracked(1) does not also
 * count event 10.
 */
fun tracked(event: Int) = ShadowLog.getLogsForTag("Tracker").count { it.msg.startsWith("event $event ") }

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    @Before
    fun setUp() = resetDevices()

    /**
     * The !! makes a LiveData that has no value yet fail the test.
     */
    private fun names(list: List<app.devices.Renderer>?) = list!!.map { it.friendlyName }

    @Test
    fun foundRenderersReachTheListsAsTheAliasTablesDecide() {
        launch()
        assertEquals(listOf("Living room TV"), names(DeviceManager.validRenderersLive.value))
        assertEquals(listOf("[TV] Bedroom"), names(DeviceManager.otherRenderersLive.value))

        // a model alias wins over the manufacturer's; a maker no table names is handled here
        Television("uuid:fire", "Stick", "TCL", "AFTKA").switchOn()
        // A maker that no alias table names ends up in the valid list, as the next assertion
        // shows.
        Television("uuid:acme", "Projector", "Acme", "P1").switchOn()
        Television.network.first { it.udn == "uuid:tv-bedroom" }.switchOff()
        idle()
        // The bedroom TV's switch-off removes it from the other list. The model alias sends Stick
        // there, even though its maker's alias alone would have put it in the valid list.
        assertEquals(listOf("Living room TV", "Projector"), names(DeviceManager.validRenderersLive.value))
        assertEquals(listOf("Stick"), names(DeviceManager.otherRenderersLive.value))
    }

    @Test
    fun mirroringFollowsTheTvFromSelectionToStop() {
        launch()
        val tv = Television.network[0]
        val renderer = DeviceManager.validRenderers[0]
        DeviceManager.selectDevice(renderer)
        assertSame(renderer, RendererManager.getInstance().connectedRenderer)

        // Mirroring to this URL moves castingState to playing and logs event 6 once.
        RendererManager.getInstance().startMirroring("http://phone:8080/mirror/7")
        idle()
        assertEquals(PlaybackStatus.MIRRORING_TO_TV_PLAYING, DeviceManager.castingState.value)
        assertEquals(1, tracked(6))

        // a TV this app is not talking to changes nothing
        Television.network[1].execute("Stop", null)
        idle()
        assertEquals(PlaybackStatus.MIRRORING_TO_TV_PLAYING, DeviceManager.castingState.value)

        // The TV receives Play with the URL and then Stop. Event 7 is logged once and castingState
        // becomes MEDIA_CASTING_STOPPED.
        DeviceManager.stopPlayingMedia("user presses stop")
        idle()
        assertEquals(listOf("Play http://phone:8080/mirror/7", "Stop"), tv.received)
        assertEquals(1, tracked(7))
        assertEquals(PlaybackStatus.MEDIA_CASTING_STOPPED, DeviceManager.castingState.value)
    }
}
