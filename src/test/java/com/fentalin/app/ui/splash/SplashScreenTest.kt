/*
 * Robolectric tests of the splash screen's start-up work and routing, each run after
 * resetDevices() and started through dlna.launch(). The first test plants a crash exit record
 * before launching, then checks what the launch set up: billing, the stored IP address, the alias
 * tables, the discovered renderers, a tracked event and the forwarded crash description. The next
 * activity is onboarding until ONBOARDING is set, and home after that. MarkedApp lets the second
 * test switch the package name after the start, so that showNextScreen() meets the privacy dialog.
 */
package com.fentalin.app.ui.splash

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.DialogInterface
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import app.devices.RendererManager
import app.devices.DeviceManager
import application.AirBeamApplication
import application.AppContainerProvider
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.onboarding.OnBoardingActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.NetworkAddressHolder
import dlna.idle
import dlna.launch
import dlna.resetDevices
import dlna.tracked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder
import org.robolectric.shadows.ShadowDialog
import preferences.PreferencesHolder

/** The app under a package name with the privacy marker, switched on after the start. */
class MarkedApp : AirBeamApplication() {
    /**
     * getPackageName() reads this on every call. It starts false, so the launch itself runs under
     * the real package name and only later checks see the marked one.
     */
    var marked = false
    override fun getPackageName(): String = if (marked) "com.fentalin.huawei" else super.getPackageName()
}

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    @Before
    fun setUp() = resetDevices()

    /**
     * Returns the class name of the next activity the splash started, or null if it started none.
     * Each call consumes that entry.
     */
    private fun next(splash: SplashScreen) = shadowOf(splash).nextStartedActivity?.component?.className

    @Test
    fun startSetsUpTheAppAndOpensOnboardingThenHome() {
        val app = RuntimeEnvironment.getApplication()
        // A REASON_CRASH exit for this process with the description boom. The launch is expected
        // to pass it on, which the sent check below confirms.
        shadowOf(app.getSystemService(ActivityManager::class.java)).addApplicationExitInfo(
            ApplicationExitInfoBuilder.newBuilder().setReason(ApplicationExitInfo.REASON_CRASH)
                .setDescription("boom").setProcessName(app.packageName).build()
        )
        val splash = launch()

        assertNotNull((app as AppContainerProvider).appContainer.billing)
        val prefs = PreferencesHolder.preferences!!
        assertEquals(NetworkAddressHolder.getAddress(), prefs.getString("IP_ADDRESS", null))
        val store = RendererManager.getInstance()
        assertEquals("Mirror for TCL TV", store.manufacturerAliases!!["tcl"])
        assertNotNull(store.aliases)
        assertEquals(1, DeviceManager.validRenderers.size)
        assertEquals(1, tracked(1))
        // Some sent entry must contain the planted description.
        assertTrue(FirebaseCrashlytics.getInstance().sent.any { "boom" in it })
        assertEquals(OnBoardingActivity::class.java.name, next(splash))

        prefs.edit().putBoolean("ONBOARDING", true).commit()
        assertEquals(HomeActivity::class.java.name, next(launch()))
    }

    @Test
    @Config(application = MarkedApp::class)
    fun privacyDialogAgreeGoesOnAndDenyStops() {
        for (agree in listOf(true, false)) {
            val splash = launch()
            // Each pass launches again and consumes the start the launch made itself, so the later
            // next() sees only what the dialog choice opened.
            next(splash)
            (splash.application as MarkedApp).marked = true
            splash.showNextScreen()
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            val button = dialog.getButton(if (agree) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)
            // The button text must be 15dp converted to pixels at the current display density; the
            // 0.01 delta allows for float rounding.
            val px15 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, splash.resources.displayMetrics)
            assertEquals(px15, button.textSize, 0.01f)
            button.performClick()
            idle()
            if (agree) {
                assertTrue(PreferencesHolder.preferences!!.getBoolean("PRIVACY", false))
                assertEquals(OnBoardingActivity::class.java.name, next(splash))
                // PRIVACY is removed so that the deny pass starts without the earlier agreement.
                PreferencesHolder.preferences!!.edit().remove("PRIVACY").commit()
            } else {
                assertFalse(PreferencesHolder.preferences!!.getBoolean("PRIVACY", false))
                // Denying stores no PRIVACY flag and starts no activity.
                assertNull(next(splash))
            }
            (splash.application as MarkedApp).marked = false
        }
    }
}
