/*
 * Robolectric tests of HomeActivity and its mirroring screen, ZenreVoFragment. They cover Wi-Fi
 * loss and return, the cast button's three outcomes, deep links, screen capture served by the
 * built-in web server, stop and timeout rules, the audio permission flow, review counting, media
 * playback and receiver-app status. setUp resets the device state, clears the mirroring flags and
 * reports Wi-Fi. start() goes through the splash screen with onboarding done, connect() picks the
 * first valid TV, and screen() and mirroring() build on these two. Every activity made by home()
 * is recorded for tearDown.
 */
package home

import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.devices.RendererManager
import app.devices.DeviceManager
import app.devices.Renderer
import app.home.ContentItem
import app.renderer.RendererListFragment
import app.zenrevo.ZenreVoFragment
import application.AirBeamApplication
import com.fentalin.abtvandroidmirrortotvsdk.videocore.MediaPlayerService
import com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService
import com.fentalin.app.purchase.billing.SkuState
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.tcl.R
import dlna.idle
import dlna.launch
import dlna.resetDevices
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import playbilling.PlayBillingService
import tv.Television
import preferences.PreferencesHolder

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * These are getters, not stored values: PreferencesHolder.preferences is filled during the
     * app's start, so each use reads it only after that.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferencesHolder.preferences!!

    private val activities = mutableListOf<ActivityController<HomeActivity>>()

    /**
     * setup() runs create through resume. The controller is recorded for tearDown, and the looper
     * is drained so the first screen is in place.
     */
    private fun home(intent: Intent? = null) = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also {
        activities += it
        idle()
    }

    /** An activity left alive would still follow the process-wide device state. */
    @After
    fun tearDown() = activities.forEach { runCatching { it.pause().stop().destroy() } }

    @Before
    fun setUp() {
        resetDevices()
        // These flags are static and survive from one test to the next, so each one is reset here.
        DeviceManager.mirroring = false
        DeviceManager.playingStatus.value = null
        ZenreVoFragment.isMirroring = false
        wifi(true)
    }

    private fun wifi(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Wi-Fi off is modelled as null capabilities for the active network; the network object
        // itself stays.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, if (on) caps else null)
    }

    private fun wifiBroadcast(on: Boolean) {
        wifi(on)
        // The broadcast reaches HomeActivity's registered NetworkChangeReceiver, which reacts to
        // the capabilities just set.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
    }

    /** The app's start: the splash screen, then the HomeActivity it opens. */
    private fun start(): ActivityController<HomeActivity> {
        // With ONBOARDING set, the splash opens home, and that exact intent is used to build the
        // activity.
        prefs.edit().putBoolean("ONBOARDING", true).commit()
        val next = shadowOf(launch()).nextStartedActivity
        return home(next)
    }

    private fun cast(a: HomeActivity) {
        a.findViewById<ViewGroup>(R.id.home_toolbar).getChildAt(2).performClick()
        idle()
    }

    /** Opens the renderer list from the home screen's cast button and picks the TV this app mirrors to. */
    private fun connect(a: HomeActivity): Renderer {
        cast(a)
        // The selection handler is called directly instead of tapping, so the list needs no
        // layout.
        val tv = DeviceManager.validRenderers.first()
        (a.supportFragmentManager.findFragmentByTag("rendererList") as RendererListFragment).onRendererSelected(tv)
        idle()
        return tv
    }

    /** The started app, connected to its TV, on the mirroring screen. */
    private fun screen(): Pair<HomeActivity, ZenreVoFragment> {
        val a = start().get()
        connect(a)
        // The mirroring tile replaces the container's content with ZenreVoFragment.
        a.findViewById<View>(R.id.home_mirroring).performClick()
        idle()
        return a to a.supportFragmentManager.findFragmentById(R.id.container) as ZenreVoFragment
    }

    private fun captureRequest(a: HomeActivity): Intent {
        // Capture is requested with request code 1. The intent is returned so the answer can be
        // given to that same request.
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(1, request.requestCode)
        return request.intent
    }

    /** Start pressed on the mirroring screen, the capture request answered. */
    private fun press(a: HomeActivity, z: ZenreVoFragment, result: Int) {
        z.binding.startMirroringButton.performClick()
        idle()
        shadowOf(a).receiveResult(captureRequest(a), result, Intent())
        idle()
    }

    private fun mirroring(): Triple<HomeActivity, ZenreVoFragment, Renderer> {
        // With RECORD_AUDIO already granted, Start goes straight to the capture request without a
        // permission prompt.
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        val (a, z) = screen()
        press(a, z, Activity.RESULT_OK)
        return Triple(a, z, DeviceManager.selectedDevice.value!!)
    }

    /** The user's answer on the system's permission screen. */
    private fun answer(a: HomeActivity, result: Int) {
        // The permission request arrives as an activity for result. The answer reuses its names
        // extra and supplies one result, which fits the single RECORD_AUDIO that is asked for.
        val request = shadowOf(a).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        idle()
    }

    /**
     * Joins the text of every TextView under v, depth-first, with spaces between them. Other leaf
     * views add empty strings, so a dialog's title, message and buttons can all be searched at
     * once.
     */
    private fun texts(v: View): String =
        if (v is ViewGroup) (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) } else (v as? TextView)?.text?.toString() ?: ""

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun dialogText() = texts(dialog().window!!.decorView)

    private fun label(z: ZenreVoFragment) = z.binding.startMirroringTextView.text.toString()

    /**
     * Sets lastActivityTime to that many seconds ago in nanoseconds; for example, 181 gives
     * System.nanoTime() minus 181,000,000,000.
     */
    private fun secondsAgo(a: HomeActivity, seconds: Long) = HomeActivity::class.java.getDeclaredField("lastActivityTime")
        .apply { isAccessible = true }.setLong(a, System.nanoTime() - seconds * 1_000_000_000)

    /**
     * -1 stands for a missing key, which keeps it apart from the counter's reset value of 0.
     */
    private fun openCount(a: HomeActivity) = a.getPreferences(Context.MODE_PRIVATE).getInt("mirroring_screen_open_count", -1)

    @Test
    fun homeOpensWithChannelOnboardingAliasesScreenAndObservers() {
        val a = home().get()
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("com.fentalin.app"))
        assertTrue(prefs.getBoolean("ONBOARDING", false))
        assertNotNull(RendererManager.getInstance().aliases)
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        // Observers on the shared LiveData show that the activity follows device selection, the
        // renderer list and playing status.
        assertTrue(DeviceManager.selectedDevice.hasObservers() && DeviceManager.validRenderersLive.hasObservers())
        assertTrue(DeviceManager.playingStatus.hasObservers())
    }

    @Test
    fun losingWifiClearsAndStopsAndItsReturnDismissesAndRefreshesBilling() {
        val a = start().get()
        connect(a)
        // The flag is set so the Wi-Fi loss has to clear it.
        DeviceManager.mirroring = true
        wifiBroadcast(false)
        val d = dialog()
        // The loss shows the no-Wi-Fi dialog, drops the selected TV and ends mirroring.
        assertTrue(d.isShowing && dialogText().contains("No Wi-Fi detected"))
        assertNull(DeviceManager.selectedDevice.value)
        assertFalse(DeviceManager.mirroring)

        // bought on another device meanwhile: the store owns it, this app has not heard yet
        PlayBillingService.reportPurchase("mftcltcpro003")
        (app as AirBeamApplication).appContainer.billing.billingDataSource.stateSkuStateMap["mftcltcpro003"]!!.value =
            SkuState.UNPURCHASED
        // Both the SKU map and INAPPPURCHASE say unpurchased, so only the refresh when Wi-Fi
        // returns can set the flag.
        prefs.edit().putBoolean("INAPPPURCHASE", false).commit()
        wifiBroadcast(true)
        // The return dismisses the same dialog instance, the refresh stores the purchase, and the
        // upgrade tile hides.
        assertFalse(d.isShowing)
        assertTrue(prefs.getBoolean("INAPPPURCHASE", false))
        assertEquals(View.GONE, a.findViewById<View>(R.id.home_upgrade).visibility)

        // a closed home screen no longer follows the network
        activities.last().pause().stop().destroy()
        // Destroying the activity must unregister its NetworkChangeReceiver.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is HomeActivity.NetworkChangeReceiver })
    }

    @Test
    fun castButtonOpensTheListOrTheConnectedDialogOrTheWifiDialog() {
        val a = start().get()
        val tv = connect(a)
        assertEquals(tv, DeviceManager.selectedDevice.value)
        cast(a)
        // With a TV selected, the cast button shows the connected dialog instead of the list.
        // Cancel keeps the selection.
        assertTrue(dialogText().contains("Connected to ${tv.friendlyName}"))
        assertEquals("Cancel", dialog().getButton(BUTTON_NEGATIVE).text.toString())
        dialog().getButton(BUTTON_NEGATIVE).performClick()
        // the mirroring screen's cast button knows the TV as well
        a.findViewById<View>(R.id.home_mirroring).performClick()
        idle()
        val mirroringCast = (a.supportFragmentManager.findFragmentById(R.id.container) as ZenreVoFragment).binding.topToolbar.getChildAt(2)
        mirroringCast.performClick()
        idle()
        assertTrue(dialogText().contains("Connected to ${tv.friendlyName}"))
        // The positive button disconnects, which clears selectedDevice.
        dialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertNull(DeviceManager.selectedDevice.value)

        // No broadcast is sent here, so Wi-Fi is checked when the button is clicked, and the same
        // button then shows the no-Wi-Fi dialog.
        wifi(false)
        mirroringCast.performClick()
        idle()
        assertTrue(dialogText().contains("No Wi-Fi detected"))
    }

    @Test
    fun deepLinkAndNewIntentsChooseTheScreen() {
        // a link from outside the app reaches the home activity through the manifest
        fun link(uri: String): ActivityController<HomeActivity> {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
            // Resolving through the package manager proves that the manifest routes the browsable
            // scheme to this activity and that the activity is exported.
            val found = app.packageManager.resolveActivity(view, 0)!!.activityInfo
            assertTrue(found.exported)
            return home(view.setClassName(found.packageName, found.name))
        }
        val shownIn = { c: ActivityController<HomeActivity> -> c.get().supportFragmentManager.findFragmentById(R.id.container)!! }
        assertTrue(shownIn(link("com.fentalin.tcl://home")) is HomeFragment)
        val c = link("com.fentalin.tcl://subscription")
        val shown = { shownIn(c) }
        assertTrue(shown() is purchase.PurchaseFragment)

        // With a TV selected, fragmentDestination set to ZenreVoFragment's canonical name shows
        // the mirroring screen. Any other value falls back to HomeFragment.
        DeviceManager.selectDevice(Renderer(tv.Television.network[0]))
        c.newIntent(Intent().putExtra("fragmentDestination", ZenreVoFragment::class.java.canonicalName))
        idle()
        assertTrue(shown() is ZenreVoFragment)
        c.newIntent(Intent().putExtra("fragmentDestination", "elsewhere"))
        idle()
        assertTrue(shown() is HomeFragment)
    }

    @Test
    fun grantedCaptureStartsServerRecorderAndTvAndTheServerAnswersTheStream() {
        val (a, _, tv) = mirroring()
        // Collects every started service intent, because the recorder is one among several.
        val services = generateSequence { shadowOf(app).nextStartedService }.toList()
        val recorder = services.first { it.component!!.className == ScreenRecorderService::class.java.name }
        assertNotNull(recorder.getParcelableExtra<Intent>("mediaProjectionData"))
        assertTrue(recorder.getBooleanExtra("withAudio", false))
        assertEquals("1080p", recorder.getStringExtra("qualityString"))
        // The TV's last command is Play followed by the stream URL, whose path is /mirror/ and
        // then digits.
        val url = URL(tv.tv.received.last().removePrefix("Play "))
        assertTrue(url.path.matches(Regex("/mirror/\\d+")))

        // Starting the recorder with the intent it was sent gives the server a session to stream.
        Robolectric.buildService(ScreenRecorderService::class.java, recorder).create().startCommand(0, 1)
        // The server listens on localhost at its reported port. The body shows the quality and
        // that audio is on.
        val server = "http://localhost:${a.webServer!!.listeningPort}"
        val stream = URL(server + url.path).openConnection() as HttpURLConnection
        assertEquals("session 1080p+audio playing", stream.inputStream.reader().readText())
        // only this session's token opens the stream
        assertEquals(404, (URL(server + url.path + "0").openConnection() as HttpURLConnection).responseCode)
        // Any path outside /mirror/ also answers 404.
        assertEquals(404, (URL("$server/other").openConnection() as HttpURLConnection).responseCode)
        // Stopping mirroring also ends the server started for this test.
        a.stopMirroring("test end")
    }

    @Test
    fun deniedCaptureShowsPermissionDeniedAndDoesNotMirror() {
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        val (a, z) = screen()
        // ads that keep failing to load start nothing by themselves
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // No capture request with code 1 exists before Start is pressed.
        assertTrue(generateSequence { shadowOf(a).nextStartedActivityForResult }.none { it.requestCode == 1 })
        assertEquals("Start mirroring", label(z))
        // A cancelled capture shows a permission denied toast, leaves both mirroring flags false
        // and never creates the web server.
        press(a, z, Activity.RESULT_CANCELED)
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast())
        assertFalse(DeviceManager.mirroring || ZenreVoFragment.isMirroring)
        assertNull(a.webServer)
    }

    @Test
    fun webServerMovesToTheNextPortWhenItsPortIsBusy() {
        val a = start().get()
        (8600..9000).firstNotNullOf { runCatching { ServerSocket(it) }.getOrNull() }.use { busy ->
            a.serverPort = busy.localPort
            // The busy socket holds the first free port in 8600..9000 and stays open while the
            // server starts on that port; use() closes it afterwards.
            a.startWebServer()
            // The server must have moved to a port above the busy one.
            assertTrue(a.webServer!!.listeningPort > busy.localPort)
        }
        // The server outlives the busy socket, so it is stopped here.
        a.webServer!!.stop()
    }

    @Test
    fun stopAndOkStopEverythingNotifyAndOfferReviewAfterTwentyMinutes() {
        val (a, z, tv) = mirroring()
        assertEquals("Stop mirroring", label(z))
        // An open count of 2 and an activity time 1250 seconds ago, which is more than twenty
        // minutes, are the conditions under which stopping offers the review and resets the count.
        a.getPreferences(Context.MODE_PRIVATE).edit().putInt("mirroring_screen_open_count", 2).commit()
        secondsAgo(a, 1250)
        // the stop is offered even when the audio permission was taken back meanwhile
        shadowOf(app).denyPermissions(RECORD_AUDIO)
        // Pressing the button while mirroring asks for confirmation. OK stops the server, the TV
        // and the recorder service, and posts a stop notification.
        z.binding.startMirroringButton.performClick()
        idle()
        dialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(a.webServer!!.isAlive)
        assertEquals("Stop", tv.tv.received.last())
        assertEquals(ScreenRecorderService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        val nm = app.getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(nm).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Screen mirroring stopped" })
        assertEquals("Start mirroring", label(z))
        // 0 shows the count was reset once the review was offered.
        assertEquals(0, openCount(a))
    }

    @Test
    fun tvThatStopsPlayingEndsMirroring() {
        val (a, _, tv) = mirroring()
        // The TV stops by itself, without any action from the app.
        tv.tv.execute("Stop", null)
        idle()
        assertFalse(DeviceManager.mirroring)
        // the app told the TV to stop in its turn
        assertEquals(listOf("Stop", "Stop"), tv.tv.received.takeLast(2))
        a.webServer!!.stop()
    }

    @Test
    fun trialDeviceLossAndSdkStopEndMirroringAsTheirRulesSay() {
        val a = start().get()
        val tv = connect(a)
        // check() starts with mirroring true and backdates the activity time. It sets sessionId to
        // the current time if the TV answered, or to 1 for a long-silent TV. It then runs the
        // timeout check and returns whether mirroring survived.
        fun check(seconds: Long, tvAnswered: Boolean): Boolean {
            DeviceManager.mirroring = true
            secondsAgo(a, seconds)
            DeviceManager.sessionId = if (tvAnswered) System.nanoTime() else 1L
            a.checkMirroringTimeout()
            idle()
            return DeviceManager.mirroring
        }
        // Without a purchase, 170 s keeps mirroring and 181 s ends it, so the trial limit lies
        // between the two. The TV stays selected afterwards.
        assertTrue(check(170, true))
        assertFalse(check(181, true))
        assertEquals(tv, DeviceManager.selectedDevice.value)
        // A purchase removes the time limit, so mirroring survives 600 s.
        prefs.edit().putBoolean("INAPPPURCHASE", true).commit()
        assertTrue(check(600, true))
        // readyStatus true ends mirroring even one second in, whatever the purchase.
        DeviceManager.readyStatus.value = true
        assertFalse(check(1, true))
        DeviceManager.readyStatus.value = false
        // A sessionId of 1 means the TV has not answered, so at 41 s it counts as lost. Mirroring
        // ends, the selection clears, and the TV leaves the discovered map.
        assertFalse(check(41, false))
        assertNull(DeviceManager.selectedDevice.value)
        assertFalse(RendererManager.getInstance().discovered.containsKey(tv.id))
    }

    @Test
    fun audioToggleStoresItsStateAndAsksForThePermissionUpToTheSettingsDialog() {
        val (a, z) = screen()
        val toggle = z.binding.audioToggle
        // The first click turns audio off and stores AUDIO_ENABLED as false.
        toggle.performClick()
        assertFalse(prefs.getBoolean("AUDIO_ENABLED", true))
        // Turning audio back on stores true and requests RECORD_AUDIO, and a denial unchecks the
        // toggle again. The rationale flag decides what follows the denial.
        fun answerOn(rationale: Boolean) {
            toggle.performClick()
            assertTrue(prefs.getBoolean("AUDIO_ENABLED", false))
            assertEquals(RECORD_AUDIO, shadowOf(a).lastRequestedPermission.requestedPermissions.single())
            shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(RECORD_AUDIO, rationale)
            answer(a, PackageManager.PERMISSION_DENIED)
            assertFalse(toggle.isChecked)
        }
        val shown = ShadowDialog.getShownDialogs().size
        // With a rationale still available, the denial opens no dialog.
        answerOn(true)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        // Without a rationale, the denial opens the Allow audio dialog, whose positive button
        // leads to the app details settings.
        answerOn(false)
        assertTrue(dialogText().contains("Allow audio"))
        dialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun startWithoutAudioPermissionAsksAndTheGrantStartsWithAudio() {
        val (a, z) = screen()
        // Start without the permission asks for it first. The grant continues to the capture
        // request with audio on and the toggle checked.
        z.binding.startMirroringButton.performClick()
        shadowOf(app).grantPermissions(RECORD_AUDIO)
        answer(a, PackageManager.PERMISSION_GRANTED)
        captureRequest(a)
        assertTrue(a.withAudio && z.binding.audioToggle.isChecked)
    }

    @Test
    fun startWithAudioOffOffersToContinueWithoutIt() {
        val (a, z) = screen()
        // With audio off, Start offers to enable it. The negative button continues to capture
        // without audio.
        z.binding.audioToggle.performClick()
        z.binding.startMirroringButton.performClick()
        idle()
        assertTrue(dialogText().contains("Audio is off"))
        assertEquals("Enable audio", dialog().getButton(BUTTON_POSITIVE).text.toString())
        dialog().getButton(BUTTON_NEGATIVE).performClick()
        idle()
        captureRequest(a)
        assertFalse(a.withAudio)
    }

    @Test
    fun reviewAfterTheConfiguredOpeningsHelpMenuAndUpgrade() {
        val (a, z) = screen()
        val c = activities.last()
        // The count rises with each resume of the mirroring screen and returns to 0 on the third:
        // 1 after opening, 2 after one pause and resume, then 0 when the review is offered.
        assertEquals(1, openCount(a))
        c.pause().resume()
        assertEquals(2, openCount(a))
        c.pause().resume()
        assertEquals(0, openCount(a))

        // Toolbar child 3 opens the help menu, and the upgrade button opens the purchase screen.
        z.binding.topToolbar.getChildAt(3).performClick()
        idle()
        assertNotNull(a.supportFragmentManager.findFragmentByTag("HelpMenuFragment"))
        z.binding.upgradeToPro.performClick()
        idle()
        assertTrue(a.supportFragmentManager.findFragmentByTag("PurchaseFragment") is purchase.PurchaseFragment)
    }

    @Test
    fun playMediaItemStopsMirroringFirstAndStartsThePlayerThreeSecondsLater() {
        val a = start().get()
        val item = ContentItem().apply { path = "/sdcard/a.mp4"; name = "a"; type = 3 }
        // While mirroring, playing an item ends mirroring at once but does not start a service
        // yet.
        DeviceManager.mirroring = true
        a.playMediaItem(item)
        idle()
        assertFalse(DeviceManager.mirroring)
        assertNull(shadowOf(app).nextStartedService)
        // Three seconds of looper time later, the media player service starts with the item's
        // path, its name, and type 3.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val player = shadowOf(app).nextStartedService
        assertEquals(MediaPlayerService::class.java.name, player.component!!.className)
        assertEquals("/sdcard/a.mp4", player.getStringExtra("media_path"))
        assertEquals("a", player.getStringExtra("meida_name"))
        assertEquals(3, player.getIntExtra("meida_type", 0))
    }

    @Test
    fun aReportingFireTvOutlastsFortySecondsAndIsToldToShowThePurchaseCodeWhenTheTrialEnds() {
        // The first network TV is replaced before discovery, so this five-argument TV is the one
        // mirroring() selects.
        Television.network[0] = Television("uuid:tv-fire", "Fire TV", "TCL", "50S455", "FireTV Edition")
        val (a, _, tv) = mirroring()
        // the playing TV's position reports are what keep it from counting as lost
        val lastReport = DeviceManager.sessionId
        // Five seconds of playback bring position reports that push sessionId past its earlier
        // value.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(DeviceManager.mirroring && DeviceManager.sessionId > lastReport)
        // At 181 s the trial ends within three seconds of looper time. The TV stays selected and
        // is sent the show-purchase-code command.
        secondsAgo(a, 181)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(DeviceManager.mirroring)
        assertEquals(tv, DeviceManager.selectedDevice.value)
        assertEquals("Command 10 command://show_purchase_code", tv.tv.received.last { it.startsWith("Command") })
    }

    @Test
    fun receiverAppStatusFromTheTvShowsAndHidesTheHomeDialog() {
        val a = start().get()
        val tv = DeviceManager.validRenderers.first()
        // With the receiver app neither running nor installed, connecting shows the home dialog
        // asking to install it on the named TV.
        tv.tv.receiverRunning = false
        tv.tv.receiverInstalled = false
        connect(a)
        assertTrue(a.homeFragment.dialog!!.isShowing && dialogText().contains("Install the receiver app on Living room TV"))
        // Once the app is installed and launched, the same dialog switches to its
        // starting-mirroring text.
        tv.tv.receiverInstalled = true
        tv.launch()
        assertTrue(a.homeFragment.dialog!!.isShowing && dialogText().contains("Starting mirroring"))
        // A null receiverAppStatus hides the dialog.
        DeviceManager.receiverAppStatus.value = null
        assertFalse(a.homeFragment.dialog!!.isShowing)
    }
}
