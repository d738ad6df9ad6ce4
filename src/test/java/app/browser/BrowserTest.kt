/*
 * Drives the home activity under Robolectric and checks the browser screen from the outside: page
 * loading, the navigation buttons, the progress bar, the cast button, tabs, the more menu,
 * history, the help screens, the settings dialogs and two click listeners. Each test first opens
 * the browser through the home screen button, then clicks views. After each click it idles the
 * main looper, so posted work and fragment transactions have run before anything is asserted.
 * TabManager and DeviceManager are singletons that outlive the activity, so reset() clears them
 * after every test; otherwise open tabs or a chosen TV would carry into the next test.
 */
package app.browser

import android.content.DialogInterface
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.browser2.BrowserTabsFragment
import app.devices.DeviceManager
import app.devices.Renderer
import app.history.HistoryFragment
import app.password.PasswordToggleDelegate
import app.tabs.TabManager
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.tcl.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import storage.HistoryDatabase
import textfield.SearchBox
import tv.Television

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own activity that setup()
     * has already taken through create, start and resume.
     */
    private val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val home = controller.get()
    private val fm = home.supportFragmentManager

    @After
    fun reset() {
        // The activity is destroyed first, and only then are the shared tabs released and the
        // device cleared, which leaves the next test with no tabs and no selected device.
        controller.destroy()
        TabManager.releaseAll()
        DeviceManager.selectedDevice.value = null
    }

    /**
     * Runs every task already posted to the main looper; clicks and fragment commits often only
     * post their work, so assertions made without this would see the old state.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    /** Opens the browser from the home screen, as the user does. */
    private fun browser(): BrowserFragment {
        // Lets the home screen finish its pending start-up work before the button is clicked.
        idle()
        home.findViewById<View>(R.id.home_browser).performClick()
        // Commits the fragment transaction started by the click; without it the lookup below finds
        // no BrowserFragment and the cast fails.
        idle()
        return fm.findFragmentById(R.id.container) as BrowserFragment
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates its row views only during measure and layout: the width is fixed
        // at exactly 1000 and the height spec 0 means unspecified.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        // The 5000-pixel-high frame is what bounds the returned rows, since only laid-out children
        // are counted; each call lays the list out again, so it reflects removals made since the
        // last call.
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun menu(f: BrowserFragment, id: Int) {
        f.binding.browserMore.performClick()
        // Fires the item with the given id on the popup that the more button just opened, as a tap
        // on that item would.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        idle()
    }

    private fun tabsScreen(f: BrowserFragment): BrowserTabsFragment {
        f.binding.browserTab.performClick()
        idle()
        // The tabs screen is found by its tag, so this cast fails if the tab button did not open
        // it.
        return fm.findFragmentByTag("BrowserTabsFragment") as BrowserTabsFragment
    }

    /**
     * Takes the next recorded started intent off the queue, so two calls in a row read two
     * different starts.
     */
    private fun started(): Intent = shadowOf(home).nextStartedActivity

    @Test
    fun browserScreenLoadsNavigatesAndShowsProgress() {
        val f = browser()
        val web = f.ninjaWebView
        val b = f.binding
        // Opening the browser loads the start page in a single tab, which the tab counter shows as
        // 1.
        assertEquals("https://www.youtube.com", shadowOf(web).lastLoadedUrl)
        assertEquals("1", b.browserTab.text.toString())

        // Leading and trailing spaces and the newline are trimmed before the address is loaded on
        // the Go action.
        b.browserAddressBar.setText("  https://a.example/ \n")
        b.browserAddressBar.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals("https://a.example/", shadowOf(web).lastLoadedUrl)

        // Two history entries let the shadow go back; the selected state then marks which
        // direction is still possible: after going back only forward is, and after going forward
        // only back is.
        shadowOf(web).pushEntryToHistory("https://a.example/")
        shadowOf(web).pushEntryToHistory("https://b.example/")
        b.browserBackButton.performClick()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertTrue(b.browserForwardButton.isSelected)
        assertFalse(b.browserBackButton.isSelected)
        b.browserForwardButton.performClick()
        assertEquals(1, shadowOf(web).goForwardInvocations)
        assertFalse(b.browserForwardButton.isSelected)
        assertTrue(b.browserBackButton.isSelected)
        b.browserPageRefresh.performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)

        web.webChromeClient!!.onProgressChanged(web, 50)
        // Moving the clock one second runs any delayed update of the bar: at 50 it shows with
        // progress 50, and at 100 it is hidden.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, b.browserProgressBar.visibility)
        assertEquals(50, b.browserProgressBar.progress)
        web.webChromeClient!!.onProgressChanged(web, 100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, b.browserProgressBar.visibility)

        // The cast button is the toolbar's third child; choosing a renderer for the first network
        // TV selects it.
        val cast = b.topToolbar.getChildAt(2)
        DeviceManager.selectDevice(Renderer(Television.network[0]))
        idle()
        assertTrue(cast.isSelected)
        // No idle follows this, so clearing the device has to reach the button at once.
        DeviceManager.selectedDevice.value = null
        assertFalse(cast.isSelected)
    }

    @Test
    fun tabsOpenListSelectAndClose() {
        val f = browser()
        val first = f.ninjaWebView
        f.binding.browserNewTab.performClick()
        // The new tab replaces the shown view and opens on its own start page.
        val second = f.ninjaWebView
        assertEquals("https://www.castwave.example/", shadowOf(second).lastLoadedUrl)
        // the tab shown before is paused, the new one is not
        assertTrue(shadowOf(first).wasOnPauseCalled() && !shadowOf(second).wasOnPauseCalled())
        // TabManager.tabs holds the web views themselves, in tab order.
        assertEquals(listOf(first, second), TabManager.tabs)
        assertEquals("2", f.binding.browserTab.text.toString())

        var list = tabsScreen(f).binding.browswerTabsRecyclerview
        assertEquals(2, rows(list).size)
        // Picking the first row shows that tab and closes the tabs screen.
        rows(list)[0].performClick()
        idle()
        assertNull(fm.findFragmentByTag("BrowserTabsFragment"))
        assertSame(first, f.ninjaWebView)

        // A tab opened from the tabs screen goes right after the shown tab, so it lands between
        // first and second, as the next assertion shows.
        tabsScreen(f).binding.browserNewTab.performClick()
        idle()
        assertNull(fm.findFragmentByTag("BrowserTabsFragment"))
        val third = f.ninjaWebView
        assertEquals("https://www.castio.example/", shadowOf(third).lastLoadedUrl)
        assertEquals(listOf(first, third, second), TabManager.tabs)

        // the list is in opening order; closing the shown tab shows the one that takes its place in the tab order,
        // closing the last one in that order shows the one before
        list = tabsScreen(f).binding.browswerTabsRecyclerview
        // The rows are first, second, third while the tab order is first, third, second: closing
        // third, which is shown, shows second, which moves into third's old index 1; second is
        // then last in the order, so closing it shows first.
        rows(list)[2].findViewById<View>(R.id.albumClose).performClick()
        assertSame(second, f.ninjaWebView)
        rows(list)[1].findViewById<View>(R.id.albumClose).performClick()
        assertSame(first, f.ninjaWebView)
        assertEquals(1, rows(list).size)
        assertTrue(shadowOf(third).wasDestroyCalled())

        // Closing the only tab closes the tabs screen and opens a fresh start-page tab in its
        // place, so one tab always remains.
        rows(list)[0].findViewById<View>(R.id.albumClose).performClick()
        idle()
        assertNull(fm.findFragmentByTag("BrowserTabsFragment"))
        assertEquals(1, TabManager.tabs.size)
        assertEquals("https://www.youtube.com/", shadowOf(f.ninjaWebView).lastLoadedUrl)

        // closing a tab that is not shown keeps the shown one and the counter counts what is left
        f.binding.browserNewTab.performClick()
        val shown = f.ninjaWebView
        list = tabsScreen(f).binding.browswerTabsRecyclerview
        // With two tabs the opening order and the tab order agree, so the index found in
        // TabManager.tabs is also the row index.
        rows(list)[TabManager.tabs.indexOfFirst { it !== shown }].findViewById<View>(R.id.albumClose).performClick()
        // Back closes the tabs screen, after which the shown tab and the counter are checked.
        home.onBackPressed()
        idle()
        assertSame(shown, f.ninjaWebView)
        assertEquals("1", f.binding.browserTab.text.toString())

        // the tabs screen's more button closes all tabs; the start page opens in a fresh list
        f.binding.browserNewTab.performClick()
        // A copy taken before the tabs are closed, so the destroyed views can still be checked
        // afterwards.
        val gone = TabManager.tabs.toList()
        tabsScreen(f).binding.browserMore.performClick()
        idle()
        // The cast is needed because shadowOf must be handed a WebView.
        assertTrue(gone.all { shadowOf(it as android.webkit.WebView).wasDestroyCalled() })
        assertEquals(1, TabManager.tabs.size)
        assertEquals(1, rows(tabsScreen(f).binding.browswerTabsRecyclerview).size)

        // after the app was once in the background, leaving the browser still releases its tabs
        home.onBackPressed()
        idle()
        controller.pause().stop().saveInstanceState(android.os.Bundle()).start().resume()
        home.onBackPressed()
        idle()
        assertTrue(TabManager.tabs.isEmpty())
    }

    @Test
    fun moreMenuSharesAndOpensHistory() {
        val f = browser()
        // Share starts a chooser that wraps a send intent carrying the current URL as text and the
        // page title as title.
        menu(f, R.id.share)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra with only a key is deprecated on newer API levels but is still what
        // this check calls.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.youtube.com", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(f.ninjaWebView.title, send.getStringExtra(Intent.EXTRA_TITLE))

        menu(f, R.id.history)
        val history = fm.findFragmentByTag("HistoryFragment") as HistoryFragment
        assertTrue(history.isVisible)
        // with a TV chosen, the history screen's cast button offers to disconnect it
        DeviceManager.selectDevice(Renderer(Television.network[0]))
        idle()
        // The history screen's toolbar also has its cast button as the third child.
        history.binding.topToolbar.getChildAt(2).performClick()
        idle()
        assertEquals("Disconnect", (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun visitedPagesAreListedAndReopened() {
        val f = browser()
        val web = f.ninjaWebView
        // Makes later loads call the web view client's page-load callbacks, so the load below
        // reaches the history and the earlier start page does not.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        web.loadUrl("https://a.example/")
        idle()
        menu(f, R.id.history)
        // single() fails unless exactly one visit was listed.
        val row = rows(fm.findFragmentByTag("HistoryFragment")!!.requireView().findViewById(R.id.history_rv)).single()
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        // When the page has no title, the row shows the URL in its place.
        assertEquals(web.title ?: "https://a.example/", text(R.id.history_title))
        assertEquals("https://a.example/", text(R.id.history_subtitle))
        // The date line is today's date as day/month/year followed by a dash.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(Date()) + " - ", text(R.id.history_date))

        // Choosing a row closes the history and opens the page in a new tab, so there are two
        // tabs.
        row.performClick()
        idle()
        assertNull(fm.findFragmentByTag("HistoryFragment"))
        assertEquals(2, TabManager.tabs.size)
        assertEquals("https://a.example/", shadowOf(f.ninjaWebView).lastLoadedUrl)
        // a view made again (back from the help menu) does not open the chosen page once more
        f.binding.topToolbar.getChildAt(3).performClick()
        idle()
        home.onBackPressed()
        idle()
        assertEquals(2, TabManager.tabs.size)
    }

    private fun helpRow(id: Int): Fragment? {
        // Clicks a row of the help menu and returns whatever fragment then sits in its
        // sub-container, or null if none does.
        fm.findFragmentByTag("HelpMenuFragment")!!.requireView().findViewById<View>(id).performClick()
        idle()
        return fm.findFragmentById(R.id.help_menu_sub_container)
    }

    @Test
    fun helpMenuOpensItsScreens() {
        val f = browser()
        f.binding.topToolbar.getChildAt(3).performClick()
        idle()
        // The help menu replaces the browser in the main container.
        assertEquals("HelpMenuFragment", fm.findFragmentById(R.id.container)!!.tag)

        val faq = helpRow(R.id.help_faq)!!
        assertEquals("FAQFragment", faq.tag)
        assertEquals(home.getString(R.string.faq_text), faq.requireView().findViewById<TextView>(R.id.help_text).text.toString())
        home.onBackPressed()
        // The diagnostic screen's text reports how many TVs were found.
        assertTrue(helpRow(R.id.help_diagnostic)!!.requireView().findViewById<TextView>(R.id.help_text).text.contains("TVs found"))
        home.onBackPressed()

        helpRow(R.id.help_about)!!.requireView().findViewById<View>(R.id.about_subscriptions).performClick()
        // The subscriptions link opens the store's subscriptions page.
        assertEquals("https://play.google.com/store/account/subscriptions", started().dataString)
        home.onBackPressed()

        // The other-apps screen's root view is itself the list: there are nine rows, and both a
        // row click and its download button start a store link for that app.
        val apps = rows(helpRow(R.id.help_other_apps)!!.requireView() as RecyclerView)
        assertEquals(9, apps.size)
        apps[0].performClick()
        assertTrue(started().dataString!!.endsWith("TV%20Cast%20for%20firetv"))
        apps[1].findViewById<View>(R.id.other_app_download).performClick()
        assertTrue(started().dataString!!.endsWith("TV%20Cast%20for%20roku"))
    }

    private fun button(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    @Test
    fun clearDialogsClearHistoryAndStorage() {
        val f = browser()
        // One visit is written straight to the database, and the handle is closed again before the
        // screen opens its own.
        HistoryDatabase(home).apply { open(); add("A", "https://a.example/"); db.close() }
        CookieManager.getInstance().setCookie("https://a.example/", "k=v")
        menu(f, R.id.settings)
        val settings = fm.findFragmentByTag("BrowserSettingsFragment")!!.requireView()

        settings.findViewById<View>(R.id.clear_history).performClick()
        button(DialogInterface.BUTTON_POSITIVE)
        // Confirming the first dialog empties the history, which a fresh database handle then
        // reads back.
        assertEquals(0, HistoryDatabase(home).apply { open() }.getHistory().size)

        settings.findViewById<View>(R.id.clear_storage).performClick()
        // Cancelling dismisses the dialog and keeps the cookie; only confirming removes it.
        button(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("k=v", CookieManager.getInstance().getCookie("https://a.example/"))
        settings.findViewById<View>(R.id.clear_storage).performClick()
        button(DialogInterface.BUTTON_POSITIVE)
        assertNull(CookieManager.getInstance().getCookie("https://a.example/"))
    }

    @Test
    fun searchBoxClearsAndPasswordToggleKeepsCursor() {
        val box = EditText(home)
        box.setText("abc")
        // Clicking through the listener empties the search box.
        TabListClickListener(3, SearchBox(box)).onClick(box)
        assertEquals("", box.text.toString())

        val password = EditText(home)
        password.setText("secret")
        password.transformationMethod = PasswordTransformationMethod.getInstance()
        password.setSelection(3)
        val toggle = ActionClickListener(5, PasswordToggleDelegate(password))
        // The first click shows the password and the second hides it again; the cursor stays at 3
        // both times.
        toggle.onClick(password)
        assertNull(password.transformationMethod)
        assertEquals(3, password.selectionEnd)
        toggle.onClick(password)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        assertEquals(3, password.selectionEnd)
    }
}
