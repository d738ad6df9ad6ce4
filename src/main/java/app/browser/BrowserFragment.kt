/*
 * Runs an in-app web browser whose tabs are NinjaWebView pages kept in the shared TabManager.tabs
 * list. openTab builds a page, inserts it after the current tab under the TabManager class lock,
 * and records its TabItem in the shared histories list. showAlbum puts a page into
 * browserMainContent and syncs the address bar, tab count and back/forward buttons. closeTab
 * removes a page and shows a neighbour, or starts over with a fresh page when the last tab closes.
 * Activity-scoped view model flags trigger page opens and are reset after handling.
 */
package app.browser

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.ValueCallback
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import com.fentalin.app.ui.utils.FentaLinToolBar.ToolBarListener

import app.devices.DeviceManager
import app.help.HelpMenuFragment
import app.tabs.AlbumController
import app.tabs.BrowserController
import app.tabs.TabItem
import app.tabs.TabManager
import app.tabs.AdBlocker
import app.tabs.CookieController
import app.tabs.DownloadController
import app.tabs.HistoryController
import app.webview.NinjaWebView
import app.favicon.FaviconLoader
import app.utils.ViewRunnable
import app.utils.ViewRefreshRunnable
import androidx.viewbinding.ViewBindings
import player.PlayerControllerFragment

/**
 * Serves as the browser controller for its pages and as the toolbar listener, so page and toolbar
 * callbacks both land here.
 */
class BrowserFragment : Fragment(), BrowserController, ToolBarListener {

    /**
     * Set after onSaveInstanceState and cleared in onResume; onDestroy reads it to tell a destroy
     * that follows saved state from a final one.
     */
    @JvmField
    var isStateSaved = false

    /**
     * Filled in onCreateView; any earlier access throws because the property is lateinit.
     */
    lateinit var binding: BrowserBinding
    /**
     * The page now on screen, null until the first showAlbum; openTab uses it to place new tabs
     * right after it.
     */
    var currentAlbum: AlbumController? = null
    /**
     * After each showAlbum this is the shown page; openTab also assigns it to the page it is
     * building before that page is shown.
     */
    lateinit var ninjaWebView: NinjaWebView
    private val TAG = "BrowserFragment"
    /**
     * Both view models are scoped to the host activity, so their state is shared with that
     * activity's other fragments and outlives this fragment's view.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    val browserViewModel: SharedViewModel by activityViewModels()
    /**
     * Kept as a field so the same instance added in onViewCreated can be removed in onDestroyView.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = LayoutListener()

    /**
     * The album must be non-null and a NinjaWebView; the casts below throw otherwise.
     */
    override fun showAlbum(album: AlbumController?) {
        Log.e(TAG, "showAlbum  $album")
        val view = album as View
        // The album shown until now is deactivated before the new one is activated.
        currentAlbum?.deactivate()
        currentAlbum = album
        album.activate()
        // A page may still sit in an earlier container after the view is rebuilt, and a View can
        // have only one parent, so it is detached before addView.
        try {
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.browserMainContent.removeAllViews()
        binding.browserMainContent.addView(view)
        binding.browserAddressBar.setOnEditorActionListener(EditorActionListener(this))
        binding.browserTab.text = TabManager.tabs.size.toString()
        binding.browserTab.text = TabManager.tabs.size.toString()
        ninjaWebView = currentAlbum as NinjaWebView
        // A page with no URL yet leaves the previous address text in place.
        ninjaWebView.url?.let {
            binding.browserAddressBar.setText(it)
        }

        // Selected state marks whether the page has history in each direction.
        binding.browserForwardButton.setSelected(ninjaWebView.canGoForward())
        binding.browserBackButton.setSelected(ninjaWebView.canGoBack())
    }

    override fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>) {
        Log.e(TAG, "showFileChooser  $filePathCallback")
    }

    override fun showCustomView(view: View) {
        Log.e(TAG, "onShowCustomView  $view")
    }

    override fun hideCustomView() {
        Log.e(TAG, "onHideCustomView  ")
    }

    override fun hideTabView() {
        Log.e(TAG, "hideTabView ")
    }

    override fun updateProgress(progress: Int) {
        Log.e(TAG, "updateProgress  $progress")
        binding.browserProgressBar.post(ViewRunnable(0, binding.browserProgressBar))
        binding.browserProgressBar.setProgress(progress)
        // Back and forward availability changes once a load completes, so the buttons are
        // refreshed only when progress reaches 100.
        if (progress == 100) {
            binding.browserForwardButton.setSelected(ninjaWebView.canGoForward())
            binding.browserBackButton.setSelected(ninjaWebView.canGoBack())
            binding.browserProgressBar.post(ViewRefreshRunnable(0, binding.browserProgressBar))
        }
    }

    override fun updateAutoComplete() {
        Log.e(TAG, "updateAutoComplete")
    }

    override fun onMenuClick() {
        activity?.onBackPressed()
    }

    /**
     * Requires the host to be HomeActivity; the help menu replaces the shared container and goes
     * on the back stack, so back returns here.
     */
    override fun onBackClick() {
        if(activity != null){
            val fm = (activity as HomeActivity).supportFragmentManager
            val ft = fm.beginTransaction()
            ft.replace(R.id.container,HelpMenuFragment(),"HelpMenuFragment")
            ft.addToBackStack("HelpMenuFragment")
            ft.commit()

        }

    }

    override fun onSelectCastClick(fromBrowser:Boolean){
        homeViewModel.setLoading(fromBrowser)


    }
    /**
     * The list is the shared TabManager.tabs, so removals here are seen by every other user of it.
     */
    override fun closeTab(album: AlbumController) {
        val tabs: MutableList<AlbumController> = TabManager.tabs
        // Closing the last tab: the page is destroyed and removed, the browser backs out, a tab
        // list screen left on top of the back stack is popped, and a fresh default page is opened
        // so the browser never stays empty.
        if (tabs.size <= 1) {
            // Same class lock as the insertions in openTab, so destroy-and-remove does not
            // interleave with an add.
            synchronized(TabManager::class.java) {
                (album as NinjaWebView).destroy()
                tabs.remove(album)
            }
            val viewModel = browserViewModel
             (album as NinjaWebView).tabItem?.let {
                 // The page's TabItem is dropped from the shared histories list so that list
                 // tracks the open tabs.
                 viewModel.histories.value?.remove(it)

             }

            activity?.onBackPressed()
            if(activity != null){
                val fm = (activity as HomeActivity).supportFragmentManager
                val count = fm.backStackEntryCount
                if (count > 0) {
                    val lastFragmentName = fm.getBackStackEntryAt(count - 1).name
                    // Only an entry named exactly BrowserTabsFragment is popped; other entries
                    // stay.
                    if ("BrowserTabsFragment" == lastFragmentName) {
                        fm.popBackStackImmediate()
                    }
                }
            }

            openUrl("Youtube","https://www.youtube.com/")

        } else {
            // Read before removal, as the position the following tab will slide into.
            val index = tabs.indexOf(album)
            synchronized(TabManager::class.java) {
                (album as NinjaWebView).destroy()
                tabs.remove(album)
            }
            val viewModel = browserViewModel
            (album as NinjaWebView).tabItem?.let {
                viewModel.histories.value?.remove(it)
            }
            // The shown page changes only when the closed page was on screen. Example: tabs A,B,C
            // with C shown at index 2; after removal the size is 2, so newIndex drops to 1 and B
            // is shown. Closing B at index 1 instead shows C, which moved into index 1.
            if (ninjaWebView == album) {
                var newIndex = index
                if (index >= tabs.size) {
                    newIndex = tabs.size - 1
                }
                // An index of -1, from a page missing from the list, fails this check and nothing
                // is shown.
                if (newIndex >= 0 && newIndex < tabs.size) {
                    showAlbum(tabs[newIndex])
                }
            }
            // Refreshed here because showAlbum does not run when a background tab closes.
            binding.browserTab.text = tabs.size.toString()
        }
    }

    /**
     * Locks on this fragment instance; the list insertions inside openTab also take the TabManager
     * class lock.
     */
    @Synchronized
    fun openUrl(title: String, url: String) {
        openTab(title, url)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun openTab(title: String, url: String) {
        ninjaWebView = NinjaWebView(context)
        ninjaWebView.setBrowserController(this)
        ninjaWebView.albumInfo.title = title
        ninjaWebView.titleLayout.titleView.setText(title)
        val cardView: CardView = ninjaWebView.albumView.findViewById(R.id.cardView)
        cardView.visibility = View.VISIBLE
        val faviconLoader =
            FaviconLoader(ninjaWebView.context)
        val albumIcon: ImageView = ninjaWebView.albumView.findViewById(R.id.faviconView)
        // With no favicon for the URL, a broken-image icon is shown.
        val favicon: Bitmap? = faviconLoader.getFavicon(url)
        if (favicon != null) {
            albumIcon.setImageBitmap(favicon)
        } else {
            albumIcon.setImageResource(R.drawable.icon_image_broken_light)
        }
        requireActivity().registerForContextMenu(ninjaWebView)
        // An empty URL or about:blank loads a blank document through loadData instead of a network
        // load.
        if (url.isNotEmpty() && url != "about:blank") {
            ninjaWebView.loadUrl(url)
        } else {
            ninjaWebView.loadData("about:blank", "", "")
        }
        // New tabs go right after the current one. Example: current at index 2 of 4 inserts at 3.
        // If the current page is not in the list, indexOf gives -1 and the tab goes to index 0.
        val album = currentAlbum
        if (album != null) {
            val index: Int = TabManager.tabs.indexOf(album)
            synchronized(TabManager::class.java) {
                TabManager.tabs.add(index + 1, ninjaWebView)
            }
        } else {
            synchronized(TabManager::class.java) { TabManager.tabs.add(ninjaWebView) }
        }
        ninjaWebView.activate()
        showAlbum(ninjaWebView)

        // Assumes the page has created its TabItem by now; the non-null assertion throws
        // otherwise.
        val tabItem = ninjaWebView.tabItem!!
        browserViewModel.histories.let{
            // A missing list is created holding the item; otherwise the item is appended to the
            // existing list in place.
            if(it.value != null){
                it.value?.add(tabItem)
            }else{
                it.value = ArrayList<TabItem>().also {item->
                    item.add(tabItem)
                }

            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = layoutInflater.inflate(R.layout.browser_fragment, container, false)
        // Looks up every required child view; yields the id of the first one that is missing
        val missingId: Int = run {
            val addressBar = ViewBindings.findChildViewById(view, R.id.browser_address_bar) as AutoCompleteTextView?
                ?: return@run R.id.browser_address_bar
            val backButton = ViewBindings.findChildViewById(view, R.id.browser_back_button) as ImageView?
                ?: return@run R.id.browser_back_button
            // Checked for presence only; this view is not kept in the binding.
            ViewBindings.findChildViewById(view, R.id.browser_bottom_nav) as LinearLayout?
                ?: return@run R.id.browser_bottom_nav
            ViewBindings.findChildViewById(view, R.id.browser_container) as ConstraintLayout?
                ?: return@run R.id.browser_container
            val forwardButton = ViewBindings.findChildViewById(view, R.id.browser_forward_button) as ImageView?
                ?: return@run R.id.browser_forward_button
            val mainContent = ViewBindings.findChildViewById(view, R.id.browser_main_content) as FrameLayout?
                ?: return@run R.id.browser_main_content
            val more = ViewBindings.findChildViewById(view, R.id.browser_more) as ImageView?
                ?: return@run R.id.browser_more
            val newTab = ViewBindings.findChildViewById(view, R.id.browser_new_tab) as ImageView?
                ?: return@run R.id.browser_new_tab
            val pageRefresh = ViewBindings.findChildViewById(view, R.id.browser_page_refresh) as ImageButton?
                ?: return@run R.id.browser_page_refresh
            val progressBar = ViewBindings.findChildViewById(view, R.id.browser_progress_bar) as ContentLoadingProgressBar?
                ?: return@run R.id.browser_progress_bar
            val subcontent = ViewBindings.findChildViewById(view, R.id.browser_subcontent) as FrameLayout?
                ?: return@run R.id.browser_subcontent
            val tab = ViewBindings.findChildViewById(view, R.id.browser_tab) as FentaLinTextView?
                ?: return@run R.id.browser_tab
            val playerFrameLayout = ViewBindings.findChildViewById(view, R.id.player_frame_layout) as FrameLayout?
                ?: return@run R.id.player_frame_layout
            ViewBindings.findChildViewById(view, R.id.rl_addressBar) as RelativeLayout?
                ?: return@run R.id.rl_addressBar
            val toolbar = ViewBindings.findChildViewById(view, R.id.top_toolbar) as FentaLinToolBar?
                ?: return@run R.id.top_toolbar
            // The root must be a ConstraintLayout; the cast throws for any other root type.
            val root = view as ConstraintLayout
            binding = BrowserBinding(
                root, addressBar, backButton, forwardButton, mainContent,
                more, newTab, pageRefresh, progressBar, subcontent, tab,
                playerFrameLayout, toolbar
            )
            // run is inline, so this return leaves onCreateView itself; the throw below is reached
            // only when a lookup failed.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Once state has been saved, the destroy is treated as recreation, so tabs and histories
        // are kept. The flag is set back to false when the screen resumes.
        if (!isStateSaved) {
            TabManager.releaseAll()
            browserViewModel.histories.value?.clear()
            browserViewModel.selectedHistory?.value = null
            browserViewModel.historySelection.value = null
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set after the state is written and stays set through onDestroy unless onResume runs
        // first.
        isStateSaved = true
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topToolbar.setToolBarListener(this)
        // Observed against the view lifecycle, so the observer is dropped along with the view.
        DeviceManager.selectedDevice.observe(viewLifecycleOwner, DeviceObserver(0, this))


        // This observer only hides the player frame when the selection clears; the frame is shown
        // only once, below, at view creation.
        homeViewModel.selectedMedia.observe(viewLifecycleOwner){

            if(it == null) binding.playerFrameLayout.visibility = View.GONE
        }
        // With media already selected, the player controller goes into the child fragment manager,
        // so it shares this fragment's lifetime.
        if(homeViewModel.selectedMedia.value != null){
            binding.playerFrameLayout.visibility = View.VISIBLE
            val playerControllerFragment =  PlayerControllerFragment()
            childFragmentManager.beginTransaction().apply {
                replace(R.id.player_frame_layout,playerControllerFragment,"PlayerControllerFragment")
                commit()
            }
Log.d(TAG, "onViewCreated:${homeViewModel.selectedMedia.value!!.type}" )
        }

        binding.browserMore.setOnClickListener(MoreMenuClickListener(0, this))


        binding.browserMainContent.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Constructed only for what their constructors do; the instances are not kept
        AdBlocker(context)
        CookieController(context)
        DownloadController(context)
        HistoryController(context)

        // LiveData delivers a value it already holds once the view lifecycle starts, so this runs
        // after the tab restore below.
        browserViewModel.historySelection.observe(viewLifecycleOwner) { selectedHistory ->
            if (selectedHistory != null) {
                openUrl(selectedHistory.title, selectedHistory.url)
                // cleared like busy and ready, so a recreated view does not open the page again
                browserViewModel.historySelection.value = null


            }

        }

        // Tabs that are already open are reused and only the tab at DEFAULT_INDEX is shown; with
        // no tabs, a default page is opened. An exception while showing is printed and ignored.
        if(TabManager.tabs.size>0){
            try{
                TabManager.tabs[DEFAULT_INDEX]?.let { showAlbum(it) }
            }catch(e: Exception) {
                e.printStackTrace()
            }


        } else{
            openUrl("YouTube","https://www.youtube.com")
        }



        binding.browserPageRefresh.setOnClickListener(ActionClickListener(0,this))
        binding.browserBackButton.setOnClickListener(NavigationClickListener(this,0))
        binding.browserForwardButton.setOnClickListener(ForwardClickListener(this,0))
        binding.browserNewTab.setOnClickListener(DialogClickListener(this,0))
        binding.browserTab.setOnClickListener(TabListClickListener(0,this))


        // A history entry carries its own album, which is shown without creating a new tab.
        browserViewModel.selectedHistory.observe(viewLifecycleOwner) { selectedHistory ->
            if (selectedHistory != null) {

             showAlbum(selectedHistory.album)
            }
        }



        // When busy becomes true, every tab is released, the browser backs out and a fresh default
        // page opens; busy is then reset to false, even if that failed, so each signal is handled
        // once.
        browserViewModel.busy.observe(viewLifecycleOwner){
            if(it){
                try {
                    TabManager.releaseAll()

                    activity?.onBackPressed()
                    openUrl("Youtube","https://www.youtube.com")

                }catch (e:Exception) {
                    e.printStackTrace()
                }
                browserViewModel.busy.value = false
            }
        }
        // When ready becomes true, a fixed start page opens in a new tab, the flag is reset, and
        // then the browser backs out.
        browserViewModel.ready.observe(viewLifecycleOwner){
            if(it){
                openUrl("Castio Popular content", "https://www.castio.example/")

                browserViewModel.ready.value = false
                activity?.onBackPressed()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onViewCreated so it is not left registered on a view that
        // is gone.
        binding.browserMainContent.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        /**
         * Position in TabManager.tabs of the tab shown when the view is rebuilt with tabs already
         * open.
         */
        const val DEFAULT_INDEX = 0
    }
}
