/*
 * Runs the onboarding pager, the purchase screens and the conditions page under Robolectric,
 * asserting on page moves, permission requests, started activities, fragments and the stored
 * purchase flag. start() stores the activity in a field that every other helper reads, so each
 * test must call start() or purchaseScreen() first. Every click is followed by a main-looper idle,
 * so posted work settles before assertions. PlayBillingService is driven directly to report
 * purchases and to expose the last launched flow.
 */
package purchase

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.ui.screens.ConditionsFragment
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.onboarding.OnBoardingActivity
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import playbilling.PlayBillingService
import preferences.PreferencesHolder
import app.ui.screens.PurchaseFragment as FullHdPurchaseFragment

@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {
    private val storage = Manifest.permission.READ_EXTERNAL_STORAGE
    private lateinit var activity: OnBoardingActivity

    /**
     * setup() takes the activity through create, start and resume before the pager page is set.
     * The idle afterwards lets the page change's posted work run.
     */
    private fun start(page: Int = 0): OnBoardingActivity {
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        pager().currentItem = page
        idle()
        return activity
    }

    private fun idle() = ShadowLooper.idleMainLooper()
    private fun pager() = activity.findViewById<ViewPager>(R.id.viewPager)
    private fun click(id: Int, root: View = activity.window.decorView) {
        root.findViewById<View>(id).performClick()
        idle()
    }
    /**
     * The !! throws if the holder has no preferences yet. A missing key reads as not paid.
     */
    private fun paid() = PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false)
    /**
     * Each call pops one entry from the started-activity queue. For example, after a denial, a
     * grant, then a skip, the second and third calls each see their own start of HomeActivity.
     */
    private fun homeOpened() = shadowOf(activity).nextStartedActivity?.component?.className == HomeActivity::class.java.name
    /**
     * Comparing the request object with the one before the action means an earlier request can't
     * pass. The new request must use code 100 and name storage first.
     */
    private fun assertAsksStorage(action: () -> Unit) {
        val before = shadowOf(activity).lastRequestedPermission
        action()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request !== before && request.requestCode == 100 && request.requestedPermissions[0] == storage)
    }
    private fun top() = activity.supportFragmentManager.findFragmentById(R.id.root)

    /** Opens a purchase screen over the pager: Upgrade on page 3, or the factory's pick for [pkg]. */
    private fun purchaseScreen(pkg: String? = null): Fragment {
        start(2)
        if (pkg == null) click(R.id.upgradeButton) else activity.supportFragmentManager.beginTransaction()
            .replace(R.id.root, PurchaseFragment.PurchaseFragmentFactory.forManufacturer(pkg), "PurchaseFragment")
            .addToBackStack("PurchaseFragment").commit()
        idle()
        // The !! fails the test if no fragment is in R.id.root after the transaction and idle.
        return top()!!
    }

    /**
     * The RecyclerView creates no children until it is measured and laid out. A spec of 0 means
     * UNSPECIFIED height, so every row is laid out at width 1000, and any row that is not a
     * TextView fails the cast.
     */
    private fun rows(fragment: Fragment): List<TextView> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.purchase_details_container)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun getStartedMovesOnAndContinueOpensHomeWhileNothingIsBought() {
        start()
        click(R.id.getStartedButton)
        assertEquals(1, pager().currentItem)
        assertAsksStorage { click(R.id.continueButton) }
        assertTrue(homeOpened())
    }

    @Test
    fun continueGoesToPage2WhenBoughtButNotYetRecorded() {
        start(1)
        PlayBillingService.reportPurchase("mftcltcpro003")
        PreferencesHolder.preferences!!.edit().putBoolean("INAPPPURCHASE", false).commit()
        click(R.id.continueButton)
        assertEquals(2, pager().currentItem)
        assertFalse(homeOpened())
    }

    @Test
    fun skipAndAllowAskForStorageAndOpenHome() {
        for (button in listOf(R.id.skipButton, R.id.allowButton)) {
            start(2)
            // Clearing the queue keeps a start left over from the previous iteration from
            // satisfying homeOpened.
            shadowOf(activity).clearNextStartedActivities()
            assertAsksStorage { click(button) }
            assertTrue(homeOpened())
        }
    }

    @Test
    fun permissionSkipOpensHomeAndOnlyAGrantOpensIt() {
        start(3)
        // A denial opens nothing. Only the granted result, and later the skip button, start
        // HomeActivity.
        activity.onRequestPermissionsResult(100, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(homeOpened())
        activity.onRequestPermissionsResult(100, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(homeOpened())
        click(R.id.permissionSkipButton)
        assertTrue(homeOpened())
    }

    @Test
    fun billingResultReachesTheRepository() {
        start()
        val request = Intent("billing")
        activity.startActivityForResult(request, 2)
        PlayBillingService.connect {}
        PlayBillingService.reportPurchase("mftcltvpro002nt")
        // Reporting the purchase alone does not set the flag. It is written once RESULT_OK arrives
        // for request code 2.
        assertFalse(paid())
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(paid())
    }

    @Test
    fun factoryPicksTheScreenByPackageFromADeepLink() {
        // A package name with mixed case and extra segments still maps to the
        // manufacturer-specific screen class.
        assertTrue(PurchaseFragment.PurchaseFragmentFactory.forManufacturer("com.HUAWEI.tv") is PurchaseFragmentHuawei)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tvcast://subscription"))
        // A deep link with the tvcast scheme opens the purchase screen inside HomeActivity's
        // container. Its privacy link then replaces that screen with ConditionsFragment.
        val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().get()
        idle()
        val screen = home.supportFragmentManager.findFragmentById(R.id.container) as FullHdPurchaseFragment
        click(R.id.privacy_policy, screen.requireView())
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.container) is ConditionsFragment)
    }

    @Test
    fun purchaseScreenListsProductsAndLaunchesUnpaidFlows() {
        val screen = purchaseScreen() as FullHdPurchaseFragment
        val rows = rows(screen)
        // Each row's price is the second field after splitting on two spaces, for example "label
        // $2.99" gives "$2.99".
        assertEquals(listOf("$2.99", "$19.99", "$39.99"), rows.map { it.text.split("  ")[1] })
        click(R.id.continueButton, screen.requireView())
        assertEquals(listOf("mftcltvpro001nt", "mftcltvpro002nt"), PlayBillingService.lastFlow)
        // Picking row index 2 makes that row's product the only one in the next flow. Since
        // nothing is reported, the flag stays false and the screen stays on top.
        rows[2].performClick()
        assertEquals("mftcltcpro003", screen.sku)
        click(R.id.continueButton, screen.requireView())
        assertEquals(listOf("mftcltcpro003"), PlayBillingService.lastFlow)
        assertFalse(paid())
        assertTrue(top() === screen)
    }

    @Test
    fun reportedPurchaseLeavesThePurchaseScreen() {
        val screen = purchaseScreen("huawei")
        rows(screen)[1].performClick()
        click(R.id.continueButton, screen.requireView())
        // This screen orders the two products in the flow differently from the default screen.
        assertEquals(listOf("mftcltvpro002nt", "mftcltvpro001nt"), PlayBillingService.lastFlow)
        // After the report and an idle, the flag is set, the purchase fragment is gone and
        // HomeActivity is started.
        PlayBillingService.reportPurchase("mftcltvpro002nt")
        idle()
        assertTrue(paid())
        assertFalse(top() is PurchaseFragment)
        assertTrue(homeOpened())
    }

    private fun conditions(): Pair<String?, String> {
        val page = top() as ConditionsFragment
        // The idle lets the fragment's view finish loading before the WebView and toolbar are
        // read.
        idle()
        val web = page.requireView().findViewById<WebView>(R.id.conditions_webview)
        assertTrue(web.settings.javaScriptEnabled)
        val title = page.requireView().findViewById<FentaLinToolBar>(R.id.top_toolbar).title.toString()
        // Returns the URL the WebView last loaded, paired with the toolbar title.
        return shadowOf(web).lastLoadedUrl to title
    }

    @Test
    fun termsAndPrivacyOpenTheConditionsPage() {
        var screen = purchaseScreen()
        click(R.id.terms_and_conditions, screen.requireView())
        assertEquals("http://company.example/terms-of-use" to "Terms & Conditions", conditions())
        // purchaseScreen() restarts the activity, so the second screen is checked on a fresh back
        // stack.
        screen = purchaseScreen("huawei")
        click(R.id.privacy_policy, screen.requireView())
        assertEquals("http://links.example/privacy" to "Privacy Policy", conditions())
    }

    @Test
    fun autoRenewTermsAndContactSupportOnTheHuaweiScreen() {
        val screen = purchaseScreen("huawei")
        click(R.id.contactSupportButton, screen.requireView())
        // Contact support starts a VIEW intent carrying a mailto address with empty subject and
        // body.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:support@company.example?subject=&body=", mail.dataString)
        click(R.id.auto_renew, screen.requireView())
        val (url, title) = conditions()
        assertTrue(url!!.contains("renew"))
        assertEquals("Auto-renew terms", title)
    }

    @Test
    fun toolbarMenuLeavesThePurchaseScreen() {
        val screen = purchaseScreen()
        (screen.requireView().findViewById<FentaLinToolBar>(R.id.top_toolbar).getChildAt(0)).performClick()
        idle()
        assertNull(top())
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
