/*
 * Hosts the app's home screen, watches Wi-Fi connectivity, and runs the screen-mirroring session
 * from start to stop. A granted screen-capture result in onActivityResult starts a local
 * WebServer, starts the recorder as a foreground service, and tells the current renderer to open a
 * viewer URL that ends in a random token. It then calls checkMirroringTimeout, which checks again
 * every 3 s until a stop condition calls stopMirroring. NetworkChangeReceiver and the LiveData
 * observers set up in onCreate drive the Wi-Fi, connected and renderer-list dialogs. The `resumed`
 * flag gates the fragment operations that would fail after state is saved, and
 * `DeviceManager.mirroring` is the shared switch that every mirroring path reads or clears.
 */
package com.fentalin.app.ui.home

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import application.AirBeamApplication
import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper
import com.fentalin.abtvandroidmirrortotvsdk.videocore.MediaPlayerService
import com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.tcl.R
import com.google.android.gms.ads.MobileAds

import app.devices.RendererManager
import discovery.RenderersObserver
import home.CancelClickListener
import home.ConnectedDialogShowListener
import home.DenyWifiClickListener
import home.DialogDismissListener
import home.DisconnectClickListener
import home.HomeFragment
import home.OkayClickListener
import home.PlayingStatusObserver
import app.browser.FragmentObserver
import home.RateDialogTask
import app.home.ContentItem
import app.devices.PlaybackStatus
import app.devices.DeviceManager
import app.devices.Logger
import mirroring.ReviewHelper
import mirroring.WebServer
import preferences.PreferencesHolder
import purchase.PurchaseFragment
import app.renderer.RendererListFragment
import app.zenrevo.ZenreVoFragment
import selection.SelectedDeviceObserver
import tasks.AliasReloadTask
import util.RawResourceReader

import java.net.NetworkInterface
import java.security.SecureRandom

/**
 * Several observers and click listeners are constructed with this activity as an argument, so its
 * public members such as stopMirroring, popAllFragments and the web-server fields are part of what
 * those classes receive.
 */
class HomeActivity : AppCompatActivity() {
    @JvmField
    val TAG = "HomeActivity"

    /**
     * Set true only at the end of onResume and cleared by onPause, onStop, both
     * onSaveInstanceState overloads and onDestroy. popAllFragments and rendererListDialog.dismiss
     * are gated on it, because back-stack pops and non-state-loss dismissals throw once state has
     * been saved.
     */
    private var resumed = false
    /**
     * Kept so that onDestroy and showWifiNotConnectedDialog can dismiss the list that the
     * connection observer opened.
     */
    private var rendererListDialog: RendererListFragment? = null
    /**
     * Created by startWebServer and stopped by stopMirroring; its address and accessToken make up
     * the viewer URL built in onActivityResult.
     */
    var webServer: WebServer? = null

    // true if the server is running
    var webServerStarted = false

    // the server listening on this port
    var serverPort = 8554
    /**
     * Reason strings passed to stopMirroring, which forwards them to currentDevice.stop;
     * checkMirroringTimeout chooses among the last three.
     */
    private val reasonMirroringStopped = "MirroringStoppedInTV"
    private val reasonDeviceLost = "DeviceLost"
    private val reasonStopFromSdk = "StopFromSDK"
    private val reasonTrialExpired = "TrialExpired"
    /**
     * A single reused instance; onNewIntent loads it when the extra names its canonical class, and
     * stopMirroring puts that same name into the notification intent.
     */
    private val mirrorFragment = ZenreVoFragment()
    /**
     * Used as the fallback destination in onNewIntent and as the source of the tag name; onCreate
     * commits a separate HomeFragment() under the same canonical-name tag, so tag lookups find
     * that committed one.
     */
    @JvmField
    val homeFragment = HomeFragment()
    /**
     * Assigned in onCreate; onNewIntent and onResume read it and so depend on onCreate having
     * already run, which the lifecycle ensures.
     */
    private lateinit var purchaseFragment: PurchaseFragment

    /**
     * Both values are forwarded unchanged as extras to the recorder service when mirroring starts.
     */
    var withAudio = true
    var qualityString = "1080p"

    // View Model
    private var viewModel: HomeViewModel? = null
    /**
     * Shared by channel creation in onCreate and the notifications built in stopMirroring; on
     * Android 8+ a notification whose channel id has no created channel is not shown.
     */
    private val channelId = "com.fentalin.app"

    companion object {
        /**
         * Every stop notification uses this request code with the same intent shape, so they all
         * resolve to one PendingIntent identity.
         */
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private var networkReceiver: NetworkChangeReceiver? = null

    // reacts to connectivity changes
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        /**
         * Runs on each connectivity broadcast. Without Wi-Fi it shows the Wi-Fi dialog and stops
         * an active mirroring session. With Wi-Fi it refreshes billing and dismisses and drops any
         * Wi-Fi dialog. Each checkWifiConnection call also rewrites the stored IP address as a
         * side effect.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!checkWifiConnection()) {
                Logger.log(TAG, "lost wifi")
                showWifiNotConnectedDialog()

                if (DeviceManager.mirroring) {
                    Logger.log(TAG, "lost wifi stop mirroring")
                    stopMirroring("lost wifi")
                }
            } else if (checkWifiConnection()) {
                Logger.log(TAG, "wifi is connected")
                (applicationContext as AirBeamApplication).appContainer.billing.refresh()
                wifiDialog?.let {
                    if (it.isShowing)
                        wifiDialog?.dismiss()
                }
                wifiDialog = null
            }
        }
    }

    /**
     * Returns true only when the active network has Wi-Fi transport; cellular and other transports
     * fall through and return false. On Wi-Fi it also stores every non-link-local address of wlan0
     * under IP_ADDRESS, one after another, so the last address enumerated wins. For example, an
     * IPv4 address followed by a global IPv6 address leaves the IPv6 address stored.
     */
    private fun checkWifiConnection(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        Log.d(TAG, "active network $activeNetwork")
        // No active network at all, such as airplane mode, counts as not connected.
        if (activeNetwork == null) {
            return false
        }
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // If the capabilities are null, the block is skipped and the method returns false.
        capabilities?.let {
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                try {
                    val networkInterface = NetworkInterface.getByName("wlan0")
                    networkInterface?.let {
                        val addresses = it.inetAddresses
                        while (addresses.hasMoreElements()) {
                            val address = addresses.nextElement()
                            // Skips 169.254.x.x and fe80:: addresses, which are not usable for
                            // reaching the receiver on the LAN.
                            if (!address.isLinkLocalAddress) {
                                val ip = address.hostAddress
                                Log.d(TAG, "IP Address: $ip")
                                val editor = PreferencesHolder.preferences?.edit()
                                // commit writes synchronously, once for each matching address.
                                editor?.putString("IP_ADDRESS", ip)?.commit()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "Exception${e.message}")
                }
                // Wi-Fi transport alone decides the result: a missing wlan0 interface or an
                // exception while reading it still returns true.
                return true
            } else if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Logger.log(TAG, "cellular network connected")
            } else {
                Logger.log(TAG, "internet not connected")
            }
        }
        return false
    }

    /**
     * RequiresApi is checked only by lint. NotificationChannel needs API 26 and setAllowBubbles
     * needs API 29, both of which this method calls.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")

        // Chooses the purchase screen variant from the app's package name; the field is read later
        // by onNewIntent and onResume.
        purchaseFragment = PurchaseFragment.PurchaseFragmentFactory.forManufacturer(application.packageName)

        // listens for connectivity changes
        networkReceiver = NetworkChangeReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // A receiver registered at runtime gets broadcasts only between this call and
        // unregisterReceiver in onDestroy.
        registerReceiver(networkReceiver, intentFilter)

        // notification channel for the mirroring notifications
        val name = getString(R.string.channel_name)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, name, importance)
        channel.description = "description"
        channel.setAllowBubbles(true)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not duplicate it; only the name and
        // description are updated, so running this on every onCreate is harmless.
        notificationManager.createNotificationChannel(channel)

        // Marks onboarding as done each time this activity is created.
        val editor = PreferencesHolder.preferences?.edit()?.putBoolean("ONBOARDING", true)
        editor?.commit()

        // Aliases are loaded at most once per process; loadAliasJson schedules retries itself if
        // loading fails.
        if (RendererManager.getInstance().aliases == null) {
            loadAliasJson()
        }
        // Set before setContentView so the layout is inflated once in the final orientation:
        // sensor landscape on tablets, sensor portrait otherwise.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        requestedOrientation = if (isTablet) {
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        setContentView(R.layout.activity_home)

        // All four observers are bound to this activity's lifecycle, so they stop receiving
        // updates when it is destroyed; the numeric first arguments are passed through as they
        // are.
        DeviceManager.selectedDevice.observe(this, SelectedDeviceObserver(1, this))
        DeviceManager.validRenderersLive.observe(this, RenderersObserver(1, this))
        DeviceManager.playingStatus.observe(this, PlayingStatusObserver(0, this))
        DeviceManager.receiverAppStatus.observe(this, FragmentObserver(1, this))
        val app = this.application as AirBeamApplication
        val viewModelFactory = HomeViewModel.Factory((application as AirBeamApplication).appContainer.billing)
        // ViewModelProvider returns the same HomeViewModel across configuration changes; the
        // factory is only used the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
        // Clears any earlier connection result the ViewModel kept; the observer below ignores
        // null. postValue applies the value later on the main thread, not immediately.
        viewModel?.let {
            it.isCurrentDeviceConnected.postValue(null)
        }
        val action: String? = intent?.action
        val data: Uri? = intent?.data
        Log.d(TAG, "action: $action" + "data: $data")
        // A deep link counts as a purchase link when the URI string contains "subscription"
        // anywhere, in the path or in the query.
        var fromDeepLink = false
        data?.toString()?.let {
            if (it.contains("subscription")) {
                fromDeepLink = true
            }
        }
        // On recreation the FragmentManager restores the existing fragments itself, so a fresh
        // HomeFragment is added only on a first launch.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.container, HomeFragment(), HomeFragment::class.java.canonicalName)
            }
        }

        // This runs even on recreation and uses a new purchase instance, not the purchaseFragment
        // field. It is not added to the back stack, so the name-based pops in onResume do not
        // remove it.
        if (fromDeepLink) {
            val purchaseFragmentInstance: PurchaseFragment = PurchaseFragment.PurchaseFragmentFactory.forManufacturer(app.packageName)
            supportFragmentManager.commit {
                replace(R.id.container, purchaseFragmentInstance, purchaseFragmentInstance::class.java.canonicalName)
            }
        }
        (applicationContext as AirBeamApplication).appContainer.billing.inAppPurchaseHelper.canGoToPurchasePage.observe(this) { canGoToPurchasePageObservable ->
            Log.d(TAG, "can go to purchase Page =true")
            val fragment =
                supportFragmentManager.findFragmentByTag(homeFragment::class.java.canonicalName) as HomeFragment?
            if (fragment != null && fragment.isVisible) {
                fragment.refreshVisibility()
            }
        }

        viewModel?.let {
            val isCurrentDeviceConnected = it.isCurrentDeviceConnected
            // true opens the connected dialog with a disconnect option; false opens the renderer
            // list when Wi-Fi is up and the Wi-Fi dialog otherwise; null does nothing.
            isCurrentDeviceConnected.observe(this) { isConnected ->
                isConnected?.let {
                    if (it) {
                        val connectedText =
                            String.format(
                                getString(R.string.connected_to),
                                DeviceManager.selectedDevice.value?.friendlyName
                            )

                        val textView = FentaLinTextView(this)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                        textView.text = connectedText
                        textView.setTextColor(getColor(R.color.font_empahsised))
                        // dp to px conversion; at a density of 2.0, 23 dp gives 46 px and 16 dp
                        // gives 32 px.
                        val topPadding = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            23F,
                            resources.displayMetrics
                        ).toInt()
                        val sidePadding = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            16F,
                            resources.displayMetrics
                        ).toInt()
                        textView.setPadding(sidePadding, topPadding, sidePadding, 0)

                        val builder = AlertDialog.Builder(this)
                        builder.apply {
                            // setCustomTitle takes precedence, so the styled text view is what
                            // appears as the title.
                            setTitle(connectedText)
                            setCustomTitle(textView)
                            setPositiveButton(R.string.disconnect, DisconnectClickListener(0, this@HomeActivity))
                            setNegativeButton(R.string.cancel_bold, CancelClickListener(0))
                        }
                        // The dialog is kept in a field so that showWifiNotConnectedDialog can
                        // cancel it if Wi-Fi drops.
                        connectedDialog = builder.create()
                        val textViewTitle =
                            connectedDialog!!.findViewById<TextView>(android.R.id.title)
                        textViewTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                        connectedDialog!!.setOnShowListener(ConnectedDialogShowListener(this))
                        connectedDialog!!.show()
                    } else {
                        // Wi-Fi is checked again here, so the list is never offered without Wi-Fi.
                        if (checkWifiConnection()) {
                            // A new list fragment is created each time and stored, replacing the
                            // earlier reference.
                            rendererListDialog = RendererListFragment(
                                DeviceManager.validRenderersLive,
                                DeviceManager.otherRenderersLive
                            )
                            rendererListDialog?.show(
                                supportFragmentManager,
                                "rendererList"
                            )
                        } else {
                            showWifiNotConnectedDialog()
                        }
                    }
                }
            }
        }

        MobileAds.initialize(this)
    }

    /**
     * Both dialogs are kept so they can be dismissed later rather than left showing or stacked.
     */
    private var connectedDialog: AlertDialog? = null
    private var wifiDialog: AlertDialog? = null
    /**
     * Dialogs are dismissed before super.onDestroy, because a dialog still attached to a destroyed
     * activity's window is reported as a leaked window.
     */
    override fun onDestroy() {
        Logger.log(TAG, "onDestroy")
        wifiDialog?.let {
            if (it.isShowing) {
                wifiDialog?.dismiss()
                wifiDialog = null
            }
        }
        // Only an attached list is dismissed. dismissAllowingStateLoss is used because state has
        // usually been saved by this point; any exception is only printed.
        if (rendererListDialog != null && rendererListDialog!!.isAdded && rendererListDialog?.isDetached != true) {
            try {
                rendererListDialog?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        resumed = false
        unregisterReceiver(networkReceiver)
        super.onDestroy()
    }

    /**
     * Reached when the activity is already running and a SINGLE_TOP intent arrives, such as a tap
     * on the stop notification. setIntent makes later getIntent calls return this intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.log(TAG, "onNewIntent" + intent)
        setIntent(intent)
        val extras: Bundle? = intent!!.extras
        if (extras != null && extras.containsKey("fragmentDestination")) {
            val fragDestinationName: String? = extras.getString("fragmentDestination")
            Logger.log(TAG, "frag to load $fragDestinationName")

            var fragmentToLoad: Fragment = homeFragment

            // The requested name is compared with the canonical class names; a null or unknown
            // name falls back to homeFragment. For example, the stop notification's extra selects
            // mirrorFragment.
            if (fragDestinationName.equals(mirrorFragment.javaClass.canonicalName)) {
                fragmentToLoad = mirrorFragment
            } else if (fragDestinationName.equals(purchaseFragment.javaClass.canonicalName)) {
                fragmentToLoad = purchaseFragment
            }
            val transaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()

            // Put the requested fragment into the container
            transaction.replace(R.id.container, fragmentToLoad, fragDestinationName)
            // The back-stack entry takes the destination name, which is what onResume pops by name
            // for the purchase fragment.
            transaction.addToBackStack(fragDestinationName)
            transaction.commit()
            Log.d(TAG, "new intent value fragDestinationName $fragDestinationName")
        }
    }

    public override fun onPause() {
        super.onPause()
        Logger.log(TAG, "onPause")
        resumed = false

    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        Logger.log(TAG, "onpostcreate")

    }

    /**
     * Only forwards to the superclass; this activity does not handle permission results here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    public override fun onRestart() {
        super.onRestart()
        Logger.log(TAG, "onRestart")

    }

    public override fun onResume() {
        super.onResume()
        Logger.log(TAG, "onResume")

        // Creates the Logger instance on the first resume if none exists yet.
        if (Logger.instance == null) {
            Logger.instance = Logger(this)

        }

        // Once INAPPPURCHASE is true, the back stack is popped up to and including the entry named
        // "PurchaseFragment", or the one that onNewIntent names with its canonical name.
        val preferences = PreferencesHolder.preferences!!
        // The non-null assertion above requires PreferencesHolder to be initialized before the
        // first resume.
        val inAppPurchase = preferences.getBoolean("INAPPPURCHASE", false)
        if (inAppPurchase == true) {
            // Popping a name that is not on the back stack does nothing, so both pops are harmless
            // when only one of the entries, or neither, exists.
            supportFragmentManager.popBackStack(
                "PurchaseFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            supportFragmentManager.popBackStack(
                purchaseFragment.javaClass.canonicalName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        // Set last, after the fragment pops above have been queued.
        resumed = true


    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        Log.d(TAG, "on saveInstanceState outState: Bundle")
        resumed = false

    }

    public override fun onSaveInstanceState(
        savedInstanceState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState)
        Log.d(TAG, "on saveInstanceState outState: Bundle, outPersistentState: PersistableBundle")
        resumed = false
    }

    public override fun onStart() {
        super.onStart()
        Logger.log(TAG, "onStart")
    }

    public override fun onStop() {
        super.onStop()
        Logger.log(TAG, "onStop")
        resumed = false

    }

    /**
     * Set only in onActivityResult when mirroring starts. Both checkMirroringTimeout and the
     * review threshold in stopMirroring measure time from it.
     */
    private var lastActivityTime = -1L
    var pendingFlag = false
    /**
     * Polls the mirroring session. If mirroring is off it returns at once, which ends the polling
     * chain. If a stop condition holds it stops mirroring with a reason. Otherwise it schedules
     * itself again after 3 s on the main looper.
     */
    fun checkMirroringTimeout() {
        if (DeviceManager.mirroring == false) {
            return
        }
        val startTime = DeviceManager.sessionId
        val currentTime = System.nanoTime()
        // Nanoseconds converted to seconds as a Double; a difference of 45,000,000,000 ns gives
        // 45.0.
        val timePassed = (currentTime - lastActivityTime).toDouble() / 1E9
        Log.v(
            TAG,
            "lastPlaybackPositionUpdateTime " + startTime + " time passed" + (currentTime - startTime) / 1E9 + " DummyMirrorToTVSDK.needToStop " + DeviceManager.readyStatus.value
        )
        // Requires both more than 40 s since lastActivityTime and the current nanoTime exceeding
        // sessionId plus 4E10.
        val mirroringFail = timePassed > 40 && currentTime > startTime + 4E10
        // the trial ends after 180 seconds of mirroring without a purchase
        val trialExpired = timePassed > 180 &&
            PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false) == false

        // The reason is chosen in order of precedence: mirroringFail gives DeviceLost even if the
        // trial has also expired, trialExpired gives TrialExpired, and readyStatus true on its own
        // gives StopFromSDK. For example, 200 s without a purchase and no failure gives
        // TrialExpired.
        if (mirroringFail || DeviceManager.readyStatus.value == true || trialExpired) {
            var reason = reasonStopFromSdk
            if (mirroringFail) {
                reason = reasonDeviceLost
            } else if (trialExpired) {
                reason = reasonTrialExpired
            }
            stopMirroring(reason)
            // On a lost device the renderer is reported lost and the selection is cleared; the
            // fragment pops happen only while resumed, because they would throw after state is
            // saved.
            if (mirroringFail) {
                RendererManager.getInstance().deviceLost(DeviceManager.selectedDevice.value)
                DeviceManager.selectDevice(null)
                if (resumed) {
                    popAllFragments()
                }
            } else {
                if (trialExpired) {
                    val device = RendererManager.getInstance().currentDevice
                    if (device != null) {
                        val deviceType = device.deviceType
                        // Device types with this prefix receive command 10 with the purchase-code
                        // URI, so the prompt also appears on the TV.
                        if (deviceType != null && deviceType.startsWith("FireTV")) {
                            device.sendCommand(10, "command://show_purchase_code")
                        }
                    }
                }
            }
        } else {
            // Each check that does not stop posts exactly one follow-up, so one call to this
            // method keeps a single 3000 ms chain alive.
            val handler = Handler(Looper.getMainLooper())
            val mirroringCheckPeriod = 3000L
            handler.postDelayed({
                checkMirroringTimeout()
            }, mirroringCheckPeriod)
        }
    }

    /**
     * If mirroring is not active, only media playback is stopped and the method returns. Otherwise
     * it clears the mirroring flag, stops the web server and the device, posts a notification,
     * stops the recorder service and may prompt for a review.
     */
    fun stopMirroring(reason: String) {
        if (!DeviceManager.mirroring) {
            DeviceManager.stopPlayingMedia(reason)
            return
        }

        // Cleared before anything else, so the timeout loop ends at its next check and a call that
        // overlaps this one takes the early branch.
        DeviceManager.mirroring = false
        // Resetting webServerStarted lets the next startWebServer call create a new server, on the
        // port after the last one used.
        if (webServerStarted) {
            webServer?.stop()
            webServerStarted = false
            Log.d(TAG, "stopAndroidWebserver")
        }

        val currentDevice = RendererManager.getInstance().currentDevice
        if (currentDevice != null) {
            currentDevice.stop(reason)
        } else {
            Logger.log("DeviceManager", "stop has been called but the current device is null")
        }
        Logger.log(TAG, "stopMirroringToDevice because $reason")
        var selectedDeviceName = ""

        if (DeviceManager.selectedDevice != null && DeviceManager.selectedDevice.value != null) {
            selectedDeviceName = DeviceManager.selectedDevice.value?.friendlyName!!
        }

        val notificationTitle = getString(R.string.stop_mirroring_title)
        val notificationText = String.format(getString(R.string.stop_mirroring_description), selectedDeviceName)
        Log.d(TAG, "shownoti $notificationTitle $notificationText")
        // Tapping the notification brings the existing activity forward through onNewIntent,
        // because of CLEAR_TOP and SINGLE_TOP, with the mirror fragment as destination.
        val notificationIntent = Intent(this, HomeActivity::class.java)
        notificationIntent.removeExtra("fragmentDestination")
        notificationIntent.putExtra("fragmentDestination", mirrorFragment.javaClass.canonicalName)
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent: PendingIntent? =
            PendingIntent.getActivity(this, DEFAULT_REQUEST_CODE, notificationIntent, PendingIntent.FLAG_IMMUTABLE)


        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.app_icon_about)
            .setContentTitle(notificationTitle)
            .setContentText(notificationText)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notificationManager = NotificationManagerCompat.from(this)
        // The current time in milliseconds, truncated to its low 32 bits, is used as the id, so
        // each stop posts a separate notification instead of replacing the previous one.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
        val stopIntent = Intent(this, ScreenRecorderService::class.java)
        val ACTION_STOP = "com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.ACTION_STOP"
        stopIntent.action = ACTION_STOP
        stopService(stopIntent)
        val currentTime = System.nanoTime()
        // Integer division converts nanoseconds to whole seconds; 1,250,000,000,000 ns gives 1250,
        // which is above the 1200 threshold.
        val timePassed = (currentTime - lastActivityTime) / 1000000000
        // after more than 20 minutes of mirroring
        if (timePassed > 1200) {
            ReviewHelper.showReviewDialog(this, this)
            // getPreferences is this activity's own preference file; the screen-open count stored
            // there is reset to 0 after the review prompt.
            val sharedPref = this.getPreferences(Context.MODE_PRIVATE) ?: return
            with(sharedPref.edit()) {
                putInt(getString(R.string.mirroring_screen_open_count), 0)
                apply()
            }
        }

        NativeWrapper.getInstance()
        NativeWrapper._moved = true
    }

    /**
     * Issues one popBackStack call per entry plus one more, because 0..count is inclusive; with 2
     * entries it makes 3 calls. A pop on an empty stack does nothing. The calls are queued, and
     * they throw if state is already saved, which is why callers check resumed.
     */
    fun popAllFragments() {
        Logger.log(TAG, "goBackToHomePage")
        val backStackEntryCount = supportFragmentManager?.backStackEntryCount ?: 0
        if (backStackEntryCount > 0) {
            for (index in 0..backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    // starts the web server, trying the next port on failure
    fun startWebServer() {
        // A second call while a server is running does nothing.
        if (!webServerStarted) {
            try {
                // Port 0 is rejected by throwing, which sends it down the retry path like any
                // other failure.
                if (serverPort == 0) {
                    throw Exception()
                }
                webServer = WebServer(this, serverPort)
                webServer!!.start()
                webServerStarted = true
                Log.d("HomeActivity.TAG", webServer!!.getServerAddress())
                // Increments after a successful start, so a restart after stopMirroring tries the
                // next port; for example, 8554 in use now means the next attempt uses 8555.
                serverPort++
                return
            } catch (e: Exception) {
                e.printStackTrace()
                // Each failure moves to the next port and recurses; from 8554 that is at most 1445
                // retries. At 9999 it gives up, leaving webServerStarted false.
                if (serverPort < 9999) {
                    serverPort++
                    startWebServer()
                }
            }
        }
    }

    /**
     * Shows a one-button dialog whose styled custom title carries the message; the dialog is not
     * stored in a field.
     */
    fun showMessageDialog(message: String) {
        val textView = FentaLinTextView(this)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        textView.text = message
        textView.setTextColor(resources.getColor(R.color.font_empahsised))
        // The 24 dp value stays a Float until it is converted with toInt() in setPadding.
        val topPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24F,
            resources.displayMetrics
        )
        val sidePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16F,
            resources.displayMetrics
        ).toInt()
        textView.setPadding(sidePadding, topPadding.toInt(), sidePadding, 0)

        val builder = AlertDialog.Builder(this)
        builder.setCustomTitle(textView)
        builder.setPositiveButton(R.string.okay, OkayClickListener())
        builder.create().show()
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log(TAG, "requestCode $requestCode resultCode $resultCode")
        // Request code 1 carries the capture result that is forwarded to the recorder as
        // mediaProjectionData; request code 2 is a billing result.
        if (1 == requestCode) {
            if (resultCode != RESULT_OK) {
                // On denial only a toast is shown and the mirroring flag on ZenreVoFragment is
                // reset; no server or service is started.
                Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show()
                ZenreVoFragment.isMirroring = false
            } else {
                // Masking with Long.MAX_VALUE clears the sign bit, so the token is always a
                // non-negative decimal; a raw value of -5 becomes 9223372036854775803. The same
                // token is set on the server and appended to the viewer URL.
                val accessToken = (SecureRandom().nextLong() and Long.MAX_VALUE).toString()
                Log.d("NativeWrapper", "Re-Init the NativeWrapper.")
                NativeWrapper.reInit()
                startWebServer()
                webServer?.accessToken = accessToken

                val resultIntent = Intent(this, ScreenRecorderService::class.java)
                val ACTION_START =
                    "com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.ACTION_START"
                resultIntent.action = ACTION_START

                resultIntent.putExtra("com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.EXTRA_RESULT_CODE", resultCode) //save screen resultcode.
                resultIntent.putExtras(data!!)
                Log.d(
                    "ScreenRecorderService",
                    "ScreenRecorderService class start qualityString$qualityString"
                )
                // The recorder is started as a foreground service with the capture data, the audio
                // flag and the quality string.
                val recorderIntent = Intent(this, ScreenRecorderService::class.java)
                recorderIntent.action = ACTION_START

                recorderIntent.putExtra("mediaProjectionData", data)
                recorderIntent.putExtra("withAudio", withAudio)
                recorderIntent.putExtra("qualityString", qualityString)

                startForegroundService(recorderIntent)

                // Set before the timeout loop starts, because checkMirroringTimeout returns
                // immediately while the flag is false.
                DeviceManager.mirroring = true

                var viewerUrl = "/mirror/"
                if (RendererManager.useSpiegelPath()) {
                    viewerUrl = "/spiegel/"
                }
                // With a server address A, the URL becomes A/mirror/<token>, or A/spiegel/<token>
                // when useSpiegelPath is true.
                viewerUrl = webServer?.getServerAddress() + viewerUrl + accessToken

                RendererManager.getInstance().startMirroring(
                    viewerUrl
                )

                // The start time for both the 40 s and 180 s checks and the 20-minute review
                // threshold.
                lastActivityTime = System.nanoTime()

                // periodically checks whether mirroring has to stop
                DeviceManager.readyStatus.postValue(false)
                checkMirroringTimeout()
                val handler = Handler(Looper.getMainLooper())

                // Fires 300000 ms (5 minutes) after mirroring starts, whether or not the session
                // is still running by then.
                handler.postDelayed(RateDialogTask(this), 300000L)
            }
        } else if (2 == requestCode) {
            // Passes the result code to the billing helper, together with -1 and an empty string.
            Logger.log(TAG, "billing request result code = $resultCode")
            (applicationContext as AirBeamApplication).appContainer.billing.inAppPurchaseHelper.getBillingClientPurchaseSate(-1, "", resultCode)
        }
    }

    /**
     * Resets the casting state: clears the selected device and selected media, marks a playing
     * mirror as stopped, and closes the connected dialog and the renderer list. It then shows a
     * Wi-Fi dialog whose Allow button opens the system Wi-Fi settings.
     */
    private fun showWifiNotConnectedDialog() {
        Logger.log(TAG, "showWifiNotConnectedDialog")
        val textView = FentaLinTextView(this)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        textView.text = getString(R.string.no_wifi_detected)
        textView.setTextColor(resources.getColor(R.color.font_empahsised))
        val topPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24F,
            resources.displayMetrics
        )
        val sidePaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16F,
            resources.displayMetrics
        )
        val sidePadding = sidePaddingPx.toInt()
        textView.setPadding(sidePadding, topPadding.toInt(), sidePadding, 0)

        DeviceManager.selectDevice(null)
        viewModel?.let {
            it.selectedMedia.postValue(null)
        }
        val castingState = DeviceManager.castingState

        // Only MIRRORING_TO_TV_PLAYING is changed to STOPPED; setting .value requires the main
        // thread, which is where broadcast onReceive runs by default.
        if (castingState.value == PlaybackStatus.MIRRORING_TO_TV_PLAYING) {
            Logger.log(DeviceManager.TAG, "stopMirroring")
            castingState.value = PlaybackStatus.MIRRORING_TO_TV_STOPPED
        }

        connectedDialog?.let {
            if (it.isShowing) {
                connectedDialog?.cancel()
            }
        }

        // The list is dismissed only while resumed, since a plain dismiss after state is saved
        // throws.
        if (resumed) {
            rendererListDialog?.dismiss()
        }

        val builder = AlertDialog.Builder(this)
        builder.apply {
            setCustomTitle(textView)
            setMessage(getString(R.string.please_enable_wifi))
            setPositiveButton(R.string.allow) { dialog, _ ->
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                startActivity(intent)
            }
            setNegativeButton(R.string.deny, DenyWifiClickListener(this@HomeActivity))
            setOnDismissListener(DialogDismissListener(this@HomeActivity))
        }

        // A dialog still showing from an earlier broadcast gives way to the new one.
        wifiDialog?.dismiss()
        wifiDialog = builder.create()

        // 15 dp is converted to pixels and applied with COMPLEX_UNIT_PX, so the button text scales
        // with screen density but not with the user's font scale.
        val buttonTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15F,
            resources.displayMetrics
        )

        // The buttons are looked up in the show listener because the dialog's button views exist
        // only once it is shown.
        wifiDialog?.setOnShowListener {
            val negButton = wifiDialog?.findViewById<TextView>(android.R.id.button2)
            negButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)

            val posButton = wifiDialog?.findViewById<TextView>(android.R.id.button1)
            posButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
            val clearBackground: Drawable = ColorDrawable(Color.TRANSPARENT)
            // A transparent background inset sidePadding px on the left only; both buttons share
            // this one drawable.
            val insetDrawable = InsetDrawable(clearBackground, sidePadding, 0, 0, 0)
            posButton?.background = insetDrawable
            negButton?.background = insetDrawable

        }
        // Showing a dialog on a destroyed activity fails with a window error, so the show call is
        // skipped after destruction.
        if (!isDestroyed) {
            wifiDialog?.show()
        }
    }

    /**
     * Reads the aliases resource with argument 5 and hands the result to RendererManager. If the
     * aliases are still null, AliasReloadTask is posted after 2000 ms on the calling thread's
     * looper, because Handler() without arguments binds to the current thread.
     */
    internal fun loadAliasJson() {
        Log.d(TAG, "loadAliasJson")
        val aliases = RawResourceReader.readAliases(this, R.raw.aliases, 5)
        RendererManager.getInstance().setAliases(aliases)
        if (RendererManager.getInstance().aliases == null) {
            Handler().postDelayed(AliasReloadTask(2, this), 2000)
        }
    }

    /**
     * If mirroring is active, it stops mirroring and calls itself again with the same item after
     * 3000 ms. Because stopMirroring has already cleared the flag, the second call goes on to
     * start playback.
     */
    fun playMediaItem(mediaItem: ContentItem) {
        Logger.log(TAG, "playMediaItem")
        if (DeviceManager.mirroring) {
            stopMirroring("media item selected")
            val playerHandler = Handler(Looper.getMainLooper())
            playerHandler.postDelayed({
                playMediaItem(mediaItem)
            }, 3000)
            return
        }
        val mediaPath = mediaItem.path
        val mediaName: String? = mediaItem.name
        val mediaType: Int = mediaItem.type
        Logger.log("MediaPlayerService", "static addMediaItem")
        // The extra keys must match exactly the ones MediaPlayerService reads, spelling included.
        val playerIntent = Intent(this, MediaPlayerService::class.java)
        playerIntent.action = "com.fentalin.abtvandroidmirrortotvsdk.videocore.MediaPlayerService.ACTION_START"
        playerIntent.putExtra("media_path", mediaPath)
        playerIntent.putExtra("meida_name", mediaName)
        playerIntent.putExtra("meida_type", mediaType)
        startService(playerIntent)
    }
}
