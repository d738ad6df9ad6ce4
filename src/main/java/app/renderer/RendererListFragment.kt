/*
 * Shows two lists of renderers in a dialog and handles what happens when the user picks one. Each
 * list comes from its own MutableLiveData, and every change rebuilds a fresh RendererAdapter over
 * a list that this fragment owns. onCreateView builds the binding by hand. onViewCreated then
 * fills both lists, starts observing and attaches the click listeners. A tapped renderer either
 * starts or stops playback, or opens a prompt to download another app. The shared companion flag
 * sPendingLoad is set by onViewCreated and read by the next instance's secondary constructor, and
 * every teardown callback clears it.
 */
package app.renderer

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RendererAdapter
import app.apps.InstalledAppRepository
import app.browser.ActionClickListener
import app.browser.ForwardClickListener
import app.browser.NavigationClickListener
import app.devices.DeviceManager
import app.devices.Logger
import app.devices.Tracker
import app.databinding.FragmentRendererListBinding
import app.devices.RendererManager
import app.devices.Renderer
import faq.FaqFragment
import app.home.ProductEntry
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.tcl.R
import home.DialogDismissListener
import java.util.Locale
import androidx.viewbinding.ViewBindings

/**
 * The no-argument constructor leaves both live data fields null, so this instance shows only what
 * is already in the two lists and observes nothing.
 */
class RendererListFragment() : DialogFragment(), RendererAdapter.RendererAdapterListener {

    companion object {
        // True after a view was created without renderer data; the next instance then observes right away
        @JvmField
        var sPendingLoad : Boolean = false
    }

    /**
     * Assigned only in onCreateView; any observer or method that reads it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRendererListBinding
    private val tag = "RendererListFragment"
    @JvmField
    var rendererList = ArrayList<Renderer>()
    @JvmField
    var otherRendererList = ArrayList<Renderer>()
    /**
     * Null when the no-argument constructor was used; the safe calls in onViewCreated then skip
     * observing.
     */
    var renderersLiveData: MutableLiveData<ArrayList<Renderer>>? = null
    var otherRenderersLiveData: MutableLiveData<ArrayList<Renderer>>? = null
    constructor(
        renderersLiveData: MutableLiveData<ArrayList<Renderer>>,
        otherRenderersLiveData: MutableLiveData<ArrayList<Renderer>>
    ) : this() {
        this.renderersLiveData = renderersLiveData
        this.otherRenderersLiveData = otherRenderersLiveData
        // Only when the flag is set does this instance observe in its constructor, with the
        // fragment itself as the lifecycle owner rather than the view, and the flag is consumed at
        // once.
        if (sPendingLoad) {
            sPendingLoad = false
            renderersLiveData.observe(this) { renderers ->
                rendererList.clear()
                Log.d(tag, "renderer list change")
                rendererList.addAll(renderers)
                // The adapter is replaced only while the fragment is attached to an activity;
                // otherwise the list is still updated but nothing is redrawn.
                this.activity?.let {
                    val rendererListAdapter = RendererAdapter(rendererList)
                    binding.rendererListRecycleView.adapter = rendererListAdapter
                    rendererListAdapter.listener = this
                }
            }
            this.otherRenderersLiveData?.observe(this) { otherRenderers ->
                otherRendererList.clear()
                Log.d(tag, "other renderer list change")
                otherRendererList.addAll(otherRenderers)
                this.activity?.let {
                    Log.d(tag,"otherRenderers size=${otherRenderersLiveData.value?.size}")
                    val otherRendererListAdapter =
                        RendererAdapter(otherRendererList)
                    binding.otherRendererListRecycleView.adapter = otherRendererListAdapter
                    otherRendererListAdapter.listener = this
                }
            }
        }
        // Only an empty list that has already been set matches; a live data with no value yet
        // gives null, which is not equal to 0, so nothing is tracked.
        if (renderersLiveData.value?.size == 0) {
            Tracker.track(null, 3)
        }
        Log.d(
            tag,
            "renderers count${renderersLiveData.value?.size}" +
                    "other ren count ${otherRenderersLiveData.value?.size}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag becomes true only when this instance has no renderer live data, and false
        // otherwise.
        if (renderersLiveData == null) {
            sPendingLoad = true
        } else {
            sPendingLoad = false
        }
        binding.cancelButton?.setOnClickListener(
            ActionClickListener(
                3,
                this
            )
        )
        // Adapters are installed right away over the current contents, so the lists show data
        // before any live data emission.
        rendererList.also {
            val rendererListAdapter = RendererAdapter(it)
            binding.rendererListRecycleView.adapter = rendererListAdapter
            rendererListAdapter.listener = this
        }
        otherRendererList.also {
            val otherRendererListAdapter =
                RendererAdapter(it)
            binding.otherRendererListRecycleView.adapter = otherRendererListAdapter
            otherRendererListAdapter.listener = this
        }
        // Tied to viewLifecycleOwner, so the observer is removed with the view. If the live data
        // already holds a value, it is delivered on observe and replaces the adapter set just
        // above.
        renderersLiveData?.observe(viewLifecycleOwner) { renderers ->
            rendererList.clear()
            rendererList.addAll(renderers)
            this.activity?.let {
                val rendererListAdapter = RendererAdapter(rendererList)
                binding.rendererListRecycleView.adapter = rendererListAdapter
                rendererListAdapter.listener = this
            }
        }
        otherRenderersLiveData?.observe(viewLifecycleOwner) { otherRenderers ->
            otherRendererList.clear()
            otherRendererList.addAll(otherRenderers)
            this.activity?.let {
                val otherRendererListAdapter =
                    RendererAdapter(otherRendererList)
                binding.otherRendererListRecycleView.adapter = otherRendererListAdapter
                otherRendererListAdapter.listener = this
            }
        }
        binding.whereIsMyTvContainer.setOnClickListener(
            NavigationClickListener(
                this,
                2
            )
        )
        binding.refreshButton.setOnClickListener(
            ForwardClickListener(
                this,
                3
            )
        )
    }

    /**
     * appNameFor decides the branch. Null or OWN_APP means this app handles the renderer, and the
     * tap toggles playback. Any other name opens a download prompt for that app.
     */
    override fun onRendererSelected(renderer: Renderer) {
        Logger.log(tag, "selected renderer manufacturer ${renderer.manufacturer.lowercase(Locale.getDefault())}")
        val rendererManager = RendererManager.getInstance()
        val id = renderer.id
        val appName = rendererManager.appNameFor(id)
        if (appName == null || appName == RendererManager.OWN_APP) {
            val bundle = Bundle()
            // The renderer's name and id are used as both key and value in the tracking bundle.
            bundle.putString(renderer.name, renderer.name)
            bundle.putString(id, id)
            Tracker.track(bundle, 4)
            // When canPlay is true, the renderer plays and the shared playingStatus becomes true.
            // When it is false, the tap stops the renderer and sets the status to false.
            if (renderer.canPlay()) {
                renderer.play(RendererCallback(this, renderer))
                DeviceManager.playingStatus.value = true
            } else {
                renderer.stop()
                DeviceManager.playingStatus.value = false
            }
        } else {
            Logger.log(tag, "onOtherAppsRendererSelected $appName")
            // Returns early when detached, because requireContext below would throw otherwise.
            if (context == null) {
                Log.d(tag, "no context")
                return
            }
            val titleView = context?.let {
                FentaLinTextView(requireContext()).apply {
                    textSize = 14f
                    text = appName
                    setTextColor(requireContext().getColor(R.color.font_empahsised))
                    val paddingTopPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, resources.displayMetrics)
                    val paddingHorizontalPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
                    setPadding(paddingHorizontalPx, paddingTopPx.toInt(), paddingHorizontalPx, 0)
                }
            }
            // The installed-app list is loaded only when it is empty. The first entry whose key
            // equals appName is used. If none matches, the method logs and returns without showing
            // a dialog.
            val appEntry = run{
                var app: ProductEntry? = null
                if(InstalledAppRepository.apps.isEmpty()) {
                    InstalledAppRepository.loadApps()
                }
                for(item in InstalledAppRepository.apps) {
                    if(item.key == appName) {
                        app = item
                        break
                    }
                }
                app
            } ?: run{
                Logger.log(tag,"no app found for $appName")
                return
            }
            // setCustomTitle takes the place of the plain title in an AlertDialog. The message
            // inserts appName and the matched entry's value into the download_other_app string.
            val builder = AlertDialog.Builder(requireContext()).apply {
                setTitle(appName)
                setCustomTitle(titleView)
                val downloadInfoBlock = requireContext().getString(
                    R.string.download_other_app,
                    appName,
                    appEntry.value
                )
                setMessage(downloadInfoBlock)
                setPositiveButton(
                    R.string.download,
                    DownloadClickListener(this@RendererListFragment, appName, appEntry)
                )
                setNegativeButton(R.string.cancel_bold,
                    DialogDismissListener(1)
                )
            }
            // The dialog is shown from the host context each time, so repeated taps open separate
            // dialogs.
            builder.create().show()
        }
    }

    /**
     * Records the device as the requested renderer and then calls launch on it; nothing is shown
     * or checked here beyond logging the name.
     */
    fun checkAndPromptReceiverAppInstallation(device: Renderer) {
        Log.d(
            tag,
            "checkAndPromptReceiverAppInstallation device name =" + device.name
        )
        // Stored before launch so the requested renderer is available while it starts.
        RendererManager.getInstance().requestedRenderer = device
        device.launch()
    }

    /**
     * Replaces the activity's container with the FAQ screen and puts it on the back stack, so Back
     * returns here. When detached, it only logs.
     */
    fun showFaqFragment() {
        val targetFragment = FaqFragment()
        val currentActivity = activity
        if (currentActivity == null) {
            Logger.log(tag, "activity null")
        } else {
            currentActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.container, targetFragment, "FAQFragment")
                .addToBackStack("FAQFragment")
                .commit()
        }
    }

    /**
     * Ends a rescan: the progress gives way to the refresh button and the lists show again.
     */
    fun endRescan() {
        binding.progressCircular.visibility = View.GONE
        binding.refreshButton.visibility = View.VISIBLE
        // The lists are not touched here; new contents reach them only through the live data
        // observers.
        DeviceManager.loadDevices()
    }

    /**
     * Every teardown path clears the shared flag, so a later instance does not start observing in
     * its constructor.
     */
    override fun onCancel(dialog: DialogInterface) {
        sPendingLoad = false
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        sPendingLoad = false
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        sPendingLoad = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        sPendingLoad = false
        super.onDestroyView()
    }

    override fun onStop() {
        sPendingLoad = false
        super.onStop()
    }

    override fun getView(): View? {
        return super.getView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        // Uses the fragment's own inflater rather than the parameter. attachToRoot is false
        // because the fragment attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.fragment_renderer_list, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.header_container
        // Each lookup first stores its id in missingId, so a failed lookup reports the first
        // missing view. For example, if refresh_button is absent, the chain stops there, and the
        // exception names that id even though later views were never checked.
        val headerContainer = ViewBindings.findChildViewById(view, R.id.header_container) as LinearLayout?
        if (headerContainer != null) {
            missingId = R.id.other_rendererlist_recycleview
            val otherRecycleView = ViewBindings.findChildViewById(view, R.id.other_rendererlist_recycleview) as RecyclerView?
            if (otherRecycleView != null) {
                missingId = R.id.other_tv_container
                val otherTvContainer = ViewBindings.findChildViewById(view, R.id.other_tv_container) as FentaLinTextView?
                if (otherTvContainer != null) {
                    missingId = R.id.progress_circular
                    val progressCircular = ViewBindings.findChildViewById(view, R.id.progress_circular) as ProgressBar?
                    if (progressCircular != null) {
                        missingId = R.id.refresh_button
                        val refreshButton = ViewBindings.findChildViewById(view, R.id.refresh_button) as FrameLayout?
                        if (refreshButton != null) {
                            missingId = R.id.renderer_list_cancel_button
                            val cancelButton = ViewBindings.findChildViewById(view, R.id.renderer_list_cancel_button) as FentaLinTextView?
                            if (cancelButton != null) {
                                missingId = R.id.rendererlist_recycleview
                                val recycleView = ViewBindings.findChildViewById(view, R.id.rendererlist_recycleview) as RecyclerView?
                                if (recycleView != null) {
                                    missingId = R.id.where_is_my_tv_container
                                    val whereIsMyTvContainer = ViewBindings.findChildViewById(view, R.id.where_is_my_tv_container) as FentaLinTextView?
                                    if (whereIsMyTvContainer != null) {
                                        // The layout's root must be a LinearLayout; any other root
                                        // type throws ClassCastException here.
                                        val root = view as LinearLayout
                                        binding = FragmentRendererListBinding(
                                            root,
                                            headerContainer,
                                            otherRecycleView,
                                            otherTvContainer,
                                            progressCircular,
                                            refreshButton,
                                            cancelButton,
                                            recycleView,
                                            whereIsMyTvContainer
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returns null. getResourceName gives the full
        // resource name of that id in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
