/*
 * Robolectric tests of the renderer list, opened from the home toolbar against the Television
 * network that resetDevices() rebuilds. setUp works in a fixed order: it resets the devices,
 * launches the app through its splash screen so discovery fills DeviceManager, reports Wi-Fi as
 * the active transport, and only then builds HomeActivity. Taps lay the RecyclerView out and click
 * its first item holder. tracked() counts Tracker log lines by event number.
 */
package app.renderer

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.devices.RendererManager
import app.devices.DeviceManager
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import faq.FaqFragment
import dlna.idle
import dlna.launch
import dlna.resetDevices
import dlna.tracked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import tv.Television
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RendererListTest {
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        resetDevices()
        launch()
        // the phone is on Wi-Fi
        val net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // With no Wi-Fi transport, the cast button shows the no-Wi-Fi dialog instead of the list,
        // as the home tests show.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, wifi)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Drops the activities started during setup, so nextStartedActivity in a test sees only
        // what that test caused.
        shadowOf(home).clearNextStartedActivities()
    }

    /** Opens the list with the home screen's cast button. */
    private fun open(): RendererListFragment {
        // The list is found by its rendererList tag once the click's posted work has run.
        home.findViewById<FentaLinToolBar>(R.id.home_toolbar).getChildAt(2).performClick()
        idle()
        return home.supportFragmentManager.findFragmentByTag("rendererList") as RendererListFragment
    }

    /**
     * findViewHolderForAdapterPosition returns null before layout, so the list is measured and
     * laid out first. Only the first item is ever tapped.
     */
    private fun tap(list: RecyclerView) {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    @Test
    fun choosingATvPlaysOnItOrOffersTheOtherApp() {
        val list = open()
        val tv = Television.network[0]
        tap(list.binding.rendererListRecycleView)
        // The first tap on an idle TV sends Play, sets playingStatus, selects the first valid
        // renderer and logs event 4 once.
        assertEquals(listOf("Play"), tv.received)
        assertEquals(true, DeviceManager.playingStatus.value)
        assertSame(DeviceManager.validRenderers[0], DeviceManager.selectedDevice.value)
        assertEquals(1, tracked(4))

        // a TV that is playing already is stopped
        tv.state = "PLAYING"
        tap(list.binding.rendererListRecycleView)
        assertEquals("Stop", tv.received.last())
        assertEquals(false, DeviceManager.playingStatus.value)

        // a TV without the receiver app refuses and is asked to start it
        tv.state = "STOPPED"
        // With the receiver not running, the tap sends Play and then Launch.
        tv.receiverRunning = false
        tap(list.binding.rendererListRecycleView)
        assertEquals(listOf("Play", "Launch"), tv.received.takeLast(2))
        // The refused renderer stays recorded as requestedRenderer.
        assertSame(DeviceManager.validRenderers[0], RendererManager.getInstance().requestedRenderer)

        // The other list holds the second network TV. Tapping it opens a dialog that names a
        // companion app.
        tap(list.binding.otherRendererListRecycleView)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("Mirror for Samsung TV"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Accepting opens a VIEW intent whose data ends with the app's name URL-encoded, with %20
        // for each space.
        assertTrue(store.dataString!!.endsWith("Mirror%20for%20Samsung%20TV"))
    }

    @Test
    fun refreshRescansWithProgressAndShowsTheListAgain() {
        val list = open()
        val binding = list.binding
        // Refresh empties both lists at once, swaps the button for the progress circle and logs
        // event 5.
        binding.refreshButton.performClick()
        assertEquals(0, list.rendererList.size + DeviceManager.otherRenderers.size)
        assertEquals(View.VISIBLE, binding.progressCircular.visibility)
        assertEquals(View.GONE, binding.refreshButton.visibility)
        assertEquals(1, tracked(5))

        // Fifteen seconds of looper time end the scan. Afterwards the button is back and each list
        // shows its one TV again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(View.GONE, binding.progressCircular.visibility)
        assertEquals(View.VISIBLE, binding.refreshButton.visibility)
        assertEquals(1, binding.rendererListRecycleView.adapter!!.itemCount)
        assertEquals(1, binding.otherRendererListRecycleView.adapter!!.itemCount)

        // a list restored without its data leaves the next one to follow the renderers at once
        list.dismiss()
        idle()
        // Setting sPendingLoad before opening makes the new list take the current renderers at
        // once, and opening it resets the flag.
        RendererListFragment.sPendingLoad = true
        assertEquals(1, open().rendererList.size)
        assertFalse(RendererListFragment.sPendingLoad)
    }

    @Test
    fun cancelOpensTheFaqWhereIsMyTvClosesAndAnEmptyListIsTracked() {
        // Cancel puts the FAQ fragment on the back stack, and popping it returns to home.
        open().binding.cancelButton.performClick()
        idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("FAQFragment") is FaqFragment)
        home.supportFragmentManager.popBackStackImmediate()

        // With an empty valid list, tapping the where-is-my-TV row logs event 3 and dismisses the
        // list.
        DeviceManager.validRenderersLive.value = ArrayList()
        open().binding.whereIsMyTvContainer.performClick()
        idle()
        assertEquals(1, tracked(3))
        assertFalse(home.supportFragmentManager.fragments.any { it is RendererListFragment && it.isAdded })
    }
}
