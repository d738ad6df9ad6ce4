/*
 * Launch screen that prepares process-wide state and then routes to the next activity. onCreate
 * sets up the Logger first. On Android 11 and later it reports the previous process exit to
 * Crashlytics when that exit was abnormal. It stores the Wi-Fi IPv4 address in
 * NetworkAddressHolder and preferences, empties the renderer lists, loads alias tables and calls
 * showNextScreen, then starts device loading and the DLNA singletons. showNextScreen either opens
 * onboarding or home, choosing by the ONBOARDING preference, or builds a privacy dialog whose
 * listeners take over. Most singletons are created only when absent, so a later launch in the same
 * process reuses them.
 */
package com.fentalin.app.ui.splash

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.onboarding.OnBoardingActivity
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.tcl.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.devices.AppMirrorSession
import app.devices.DeviceManager
import app.devices.Logger
import common.NetworkAddressHolder
import app.devices.Tracker
import app.devices.RendererManager
import dlna.DeviceRegistry
import dlna.DlnaControllerHolder
import dlna.DlnaServiceHolder
import app.devices.Renderer
import dlna.WifiStateMonitor
import preferences.PreferencesHolder
import privacy.AgreeClickListener
import privacy.DenyClickListener
import privacy.PrivacyDialogListener
import privacy.PrivacyDialogShowListener
import util.RawResourceReader.readAliases

class SplashScreen : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val tag = "SplashScreen"

    /**
     * Skips the dialog when PRIVACY is already true or the package name lacks "huawei". Then
     * ONBOARDING false opens onboarding and true opens home, and this activity finishes either
     * way.
     */
    fun showNextScreen() {
        if (PreferencesHolder.preferences!!.getBoolean(
                "PRIVACY", false
            ) ||
            !application.packageName.contains("huawei")
        ) {
            if (!PreferencesHolder.preferences!!.getBoolean(
                    "ONBOARDING", false
                )
            ) {
                startActivity(Intent(this, OnBoardingActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
            return
        } else {
            Logger.log(tag, "showPrivacyPolicy")
            val privacyTitle = FentaLinTextView(this)
            privacyTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            privacyTitle.text = getString(R.string.privacy_policy)
            privacyTitle.setTextColor(resources.getColor(R.color.font_empahsised))
            // dp values are converted to pixels with the screen density; for example, at density
            // 2.0, 24dp gives 48px and 16dp gives 32px.
            val px24 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f, resources.displayMetrics
            )
            val px16 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f, resources.displayMetrics
            )

            // Only the sides and top get padding; the bottom stays 0.
            privacyTitle.setPadding(px16.toInt(), px24.toInt(), px16.toInt(), 0)

            val privacyMessage = FentaLinTextView(this)
            privacyMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // Makes the anchor tags in the HTML text below clickable.
            privacyMessage.movementMethod = LinkMovementMethod.getInstance()
            // The first message string is a format pattern that receives the app name.
            val message1 = String.format(
                getString(R.string.privacy_policy_msg1),
                getString(R.string.app_name)
            )
            val message2 = getString(R.string.privacy_policy_msg2)
            privacyMessage.text =
                Html.fromHtml(
                    "<b>$message1 </b>" +
                            "<a href='http://links.example/terms'>Terms & conditions</a>"
                            + " & " + "<a href='http://links.example/privacy'>Privacy Policy</a> <b>$message2</b>"
                )
            privacyMessage.setPadding(px16.toInt(), px24.toInt(), px16.toInt(), 0)

            val builder = AlertDialog.Builder(this@SplashScreen)
            builder.setCustomTitle(privacyTitle)
            builder.setView(privacyMessage)
            // The agree, deny and cancel handlers each receive this activity; what follows the
            // user's choice is decided there.
            builder.setPositiveButton(
                R.string.agree,
                AgreeClickListener(
                    this@SplashScreen,
                    DEFAULT_VALUE
                )
            )
            builder.setNegativeButton(
                R.string.deny,
                DenyClickListener(this@SplashScreen)
            )
            builder.setOnCancelListener(PrivacyDialogListener(
                this@SplashScreen
            ))
            // The dialog is built before its show listener is set, because that listener takes the
            // dialog itself.
            val alert = builder.create()
            val px15 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f, resources.displayMetrics
            )
            // The show listener receives the built dialog together with the 16dp and 15dp values
            // already in pixels.
            alert.setOnShowListener(
                PrivacyDialogShowListener(
                    alert,
                    this,
                    px16,
                    px15
                )
            )
            // Avoids showing a dialog window for an activity that is already destroyed.
            if (!isDestroyed)
                alert.show()

        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // for changing orientation for mobile and tabs
        requestedOrientation =
            if (this.resources.getBoolean(R.bool.isTablet)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // the layout is inflated but not set as the content view
        val view = layoutInflater.inflate(R.layout.activity_splash_screen, null, false)
            ?: throw NullPointerException("rootView")
        view as FrameLayout
        // Created before any Logger.log call below, and kept if it already exists.
        if (Logger.instance == null) {
            Logger.instance = Logger(this)
        }

        val activityManager =
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A pid of 0 and a maximum of 0 ask for all stored exit records of this package. The
            // list comes most recent first, so first() is the previous exit.
            val exitReasons: MutableList<ApplicationExitInfo> = activityManager
                .getHistoricalProcessExitReasons("com.fentalin.tcl", 0, 0)
            if (!exitReasons.isEmpty()) {
                val lastExit = exitReasons.first()
                val reason: String = "reason=" + lastExit.description + ", " +
                        "code=" + lastExit.reason + ", " +
                        "process name=" + lastExit.processName
                Logger.log(tag, reason)

                // Only ANR, Java crash, native crash and low-memory exits go to Crashlytics; other
                // reasons are only logged locally.
                if (lastExit.reason == ApplicationExitInfo.REASON_ANR ||
                    lastExit.reason == ApplicationExitInfo.REASON_CRASH ||
                    lastExit.reason == ApplicationExitInfo.REASON_CRASH_NATIVE ||
                    lastExit.reason == ApplicationExitInfo.REASON_LOW_MEMORY
                ) {
                    FirebaseCrashlytics.getInstance().log(reason)
                    // The reason string is also recorded as a non-fatal exception.
                    // sendUnsentReports pushes queued reports now instead of waiting for the next
                    // start.
                    FirebaseCrashlytics.getInstance().recordException(Exception(reason))
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                }
            } else {
                Logger.log(tag, "no exit info")
            }
        }

        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        val ip = wifiInfo.ipAddress
        // WifiInfo.ipAddress holds the IPv4 bytes low byte first, so shifting out each byte in
        // turn gives dotted order; for example, 0x0101A8C0 formats as 192.168.1.1. Without a Wi-Fi
        // address the int is 0 and the text is 0.0.0.0.
        val ipString = String.format(
            "%d.%d.%d.%d",
            ip and 0xff, ip shr 8 and 0xff,
            ip shr 16 and 0xff, ip shr 24 and 0xff
        )

        val linkSpeed: Int = wifiInfo.linkSpeed //measured using WifiInfo.LINK_SPEED_UNITS
        val txLinkSpeedMbps = wifiInfo.txLinkSpeedMbps
        val rxLinkSpeedMbps = wifiInfo.rxLinkSpeedMbps
        val ssid = wifiInfo.ssid
        Log.d(
            "Util",
            "Network SSID: = " + ssid
                    + "\n speed :" + linkSpeed
                    + "\ntxLinkSpeedMbps:" + txLinkSpeedMbps + "\nrxLinkSpeedMbps" + rxLinkSpeedMbps + "\n ipAddress= " + ipString
        )
        // An address already held in this process is kept; only an empty holder is filled from the
        // current Wi-Fi connection.
        if (NetworkAddressHolder.getAddress() == null) {
            val currentIp = (getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ipAddress
            NetworkAddressHolder.setAddress(
                String.format(
                    "%d.%d.%d.%d",
                    currentIp and 0xff, currentIp shr 8 and 0xff,
                    currentIp shr 16 and 0xff, currentIp shr 24 and 0xff
                )
            )
        }

        Log.d("Util", "curIp=" + NetworkAddressHolder.getAddress())
        val curIp: String? = NetworkAddressHolder.getAddress()
        if (curIp != null) {
            // commit writes the address synchronously before startup goes on.
            PreferencesHolder.preferences?.edit()?.putString("IP_ADDRESS", curIp)?.commit()
        }

        Logger.log(
            tag,
            "packageName=" + this.packageName + "app packageName" + this.application.packageName
        )

        // Any other package name throws here, so none of the setup below runs.
        if (!this.application.packageName.equals("com.fentalin.tcl")) {
            throw Exception("not our app")
        }

        // validRenderers is cleared in place and the same list is posted, so observers see both
        // renderer lists empty before loadDevices refills them.
        val renderers: ArrayList<Renderer> = DeviceManager.validRenderers
        renderers.clear()
        DeviceManager.otherRenderers.clear()
        DeviceManager.validRenderersLive.postValue(renderers)
        DeviceManager.otherRenderersLive.postValue(DeviceManager.otherRenderers)

        Logger.log(DeviceManager.TAG, "DummyMirrorToTVSDK init Mirror for TCL TV")

        // Read here only when no table is loaded yet, before showNextScreen runs.
        if (RendererManager.getInstance().aliases == null) {
            RendererManager.getInstance().aliases = readAliases(this, R.raw.aliases, 5)
        }
        // finish() inside showNextScreen only ends this activity after onCreate returns, so the
        // device, DLNA, alias and tracker setup below still runs.
        showNextScreen()

        DeviceManager.loadDevices()
        startDLNAService()

        // aliases is assigned again whatever the check above found, together with the manufacturer
        // table.
        RendererManager.getInstance().aliases = readAliases(this, R.raw.aliases, 5)
        RendererManager.getInstance().manufacturerAliases = readAliases(
            this, R.raw.aliasmanufacturer, 5
        )

        // The Tracker is built once per process from the application context.
        if (Tracker.instance == null) {
            Tracker.instance = Tracker(applicationContext)
        }
        Tracker.track(null, 1)
        // A new AppMirrorSession replaces any earlier one each time this activity is created.
        AppMirrorSession.instance = AppMirrorSession()
    }

    /**
     * Gives each DLNA singleton the application context, so none of them holds this activity.
     */
    private fun startDLNAService() {
        Logger.log(tag, "startDLNAService")

        // The controller, the monitor and the registry are each created only when absent.
        if (DlnaControllerHolder.getInstance() == null) {
            DlnaControllerHolder.init(applicationContext, false)
        }

        if (WifiStateMonitor.instance == null) {
            WifiStateMonitor.instance = WifiStateMonitor(applicationContext)
        }
        // start() is called on every run, whether the monitor is new or reused.
        WifiStateMonitor.instance!!.start()

        // Unlike the others, the service holder is replaced on each call.
        DlnaServiceHolder.instance = DlnaServiceHolder(applicationContext)
        if (DeviceRegistry.instance == null) {
            DeviceRegistry.instance = DeviceRegistry(applicationContext)
        }

    }

}
