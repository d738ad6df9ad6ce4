/*
 * Runs a screen-mirroring screen: it swaps a start button for a spinner based on the shared
 * isMirroring flag, keeps an audio toggle in step with the AUDIO_ENABLED preference and the
 * RECORD_AUDIO runtime permission, and shows banner and interstitial ads unless the INAPPPURCHASE
 * preference is true. A start press goes through startMirroringWithAd, which either shows a loaded
 * interstitial or calls startMirroring. startMirroring compares the button label with string
 * resources to choose between asking HomeActivity to request screen capture and showing a stop
 * confirmation dialog. onViewCreated sets permissionUtils, the dialog padding values and the first
 * interstitial load, and the lifecycle runs it before onResume calls updateAudioToggle. Listener
 * classes built with this fragment call back into its internal members.
 */
package app.zenrevo

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.fentalin.app.NotificationService
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R
import com.fentalin.tcl.databinding.FragmentZenreVoBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import app.actions.ActionClickListener
import app.devices.Logger
import app.devices.RemoteConfigManager
import mirroring.ReviewHelper
import app.devices.DeviceManager.playingStatus
import app.devices.DeviceManager.selectedDevice
import app.help.HelpMenuFragment
import home.DialogDismissListener
import permissions.PermissionUtils
import preferences.PreferencesHolder

// A simple [Fragment] subclass.
class ZenreVoFragment: Fragment(), FentaLinToolBar.ToolBarListener {
    /**
     * audioPermission and permissionRequestCode are used together: updateAudioToggle sends a
     * request with both, and onRequestPermissionsResult only acts on results that carry code 101.
     */
    internal val audioPermission = android.Manifest.permission.RECORD_AUDIO
    internal val permissionRequestCode = 101
    private val logTag = "ZenreVoFragment"
    /**
     * Scoped to the host activity, so fragments of that activity that share HomeViewModel see the
     * loading state set in onSelectCastClick.
     */
    private val viewModel by activityViewModels<HomeViewModel>()

    /**
     * These three pixel sizes are converted from dp in onViewCreated and stay 0 until then; both
     * dialogs read them for their title and message padding.
     */
    internal var verticalPaddingPx: Float = 0f
    internal var horizontalPaddingPx: Float = 0f
    internal var messagePaddingTopPx: Float = 0f
    /**
     * Starts true, so the first tap on the toggle sends a permission request. After a denial it
     * holds the platform's shouldShowRequestPermissionRationale answer, and false sends later taps
     * to the settings dialog instead of a new request.
     */
    private var showPermissionRationale = true
    /**
     * Read in onRequestPermissionsResult: when true, a granted permission goes straight on into
     * startMirroringWithAd(true).
     */
    internal var pendingAudioEnable = false
    /**
     * Null while no ad is ready. loadInterstitialAd clears it before every load and sets it on
     * success, and startMirroringWithAd shows it only when it is non-null.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Holds the withAudio choice while an interstitial is on screen, so the audio setting chosen
     * at the press is still known after the ad.
     */
    internal var shouldStartAfterAd = true

    internal lateinit var binding: FragmentZenreVoBinding
    internal lateinit var permissionUtils: PermissionUtils

    // Hold a reference to the AlertDialog instance.
    private var audioDialog: AlertDialog? = null
    internal var rationaleDialog: AlertDialog? = null
    /**
     * Built on the first stop press and reused on later ones, the same way audioDialog is.
     */
    private var stopDialog: AlertDialog? = null

    companion object {
        /**
         * Lives on the companion, so every instance shares the flag and it outlasts a recreated
         * fragment; updateButtons reads it to pick between the button and the spinner.
         */
        var isMirroring = false;
    }

    /**
     * Both views flip on the same flag, so exactly one of the start button and the spinner is
     * visible.
     */
    internal fun updateButtons() {
        binding.startMirroringButton.visibility = if (isMirroring) View.GONE else View.VISIBLE
        binding.startMirroringSpinner.visibility = if (isMirroring) View.VISIBLE else View.GONE
    }

    /**
     * Returns early while detached, because requireContext and requireActivity would throw. The
     * dialog is built once and kept in audioDialog, so later calls reuse the first instance with
     * its original title and listeners.
     */
    private fun showAudioPermissionDialog() {
        if (context == null) {
            return
        }
        val titleView = FentaLinTextView(requireContext()).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = resources.getString(R.string.allow_audio_title)
            setTextColor(resources.getColor(R.color.font_empahsised))
            setPadding(
                horizontalPaddingPx.toInt(),
                verticalPaddingPx.toInt(),
                horizontalPaddingPx.toInt(),
                0
            )
        }
        if (activity == null) {
            return
        }
        if (audioDialog == null) {
            // Use [AlertDialog.Builder] to add attributes to the dialog.
            val audioDialogBuilder = AlertDialog.Builder(requireActivity())
            audioDialogBuilder.apply {
                setCustomTitle(titleView)
                setMessage(R.string.allow_audio_msg)
                setPositiveButton(R.string.allow, AllowAudioListener(this@ZenreVoFragment))
                setNegativeButton(R.string.cancel_bold, DialogDismissListener())
            }

            // Create the [AlertDialog] instance.
            audioDialog = audioDialogBuilder.create()

            // Use [AlertDialog.setOnShowListener] to set UI customization that must happen
            // after the dialog is shown.
            audioDialog!!.setOnShowListener {
                val negativeButton = audioDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton?.setTypeface(
                    ResourcesCompat.getFont(requireContext(), R.font.roboto_regular),
                    Typeface.BOLD
                )
                negativeButton?.setTextColor(resources.getColor(R.color.font_deempahsised))
                val positiveButton = audioDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton?.setTypeface(
                    ResourcesCompat.getFont(requireContext(), R.font.roboto_regular),
                    Typeface.BOLD
                )
                // android.R.id.message is the platform's message TextView inside an AlertDialog;
                // the 15dp top padding separates it from the custom title.
                val dialogContentView: TextView? = audioDialog?.findViewById(android.R.id.message)
                dialogContentView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                dialogContentView?.setPadding(
                    horizontalPaddingPx.toInt(),
                    messagePaddingTopPx.toInt(),
                    horizontalPaddingPx.toInt(),
                    0
                )
            }
            audioDialog!!.show()
        } else {
            audioDialog?.show()
        }
    }

    /**
     * The action's handler is empty; giving the snackbar any action adds an OK button, and
     * pressing it dismisses the snackbar.
     */
    fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)

        // Set the SnackBar action
        snackbar.setAction("OK") { }

        snackbar.show()
    }

    /**
     * The branch is chosen by comparing the label text with two string resources. A "start" label
     * launches capture, a "stop" label asks for confirmation, and a label matching neither does
     * nothing.
     */
    internal fun startMirroring(withAudio: Boolean) {
        if (binding.startMirroringTextView.text == resources.getString(R.string.start_mirroring)) {
            val activity = activity as HomeActivity?
            if (activity != null) {
                Log.d(activity.TAG, "isServiceRunning")
                val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var serviceRunning = false
                // Int.MAX_VALUE asks for every running service the platform will report. The loop
                // looks for this package's NotificationService by class name and stops at the
                // first match.
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (service.service.packageName == activity.getPackageName()) {
                        if (service.service.className == "com.fentalin.app.NotificationService") {
                            serviceRunning = true
                            break
                        }
                    }
                }
                // The service is started only when it was not found, so a repeated press does not
                // send it a second start command.
                if (!serviceRunning) {
                    activity.startService(Intent(activity, NotificationService::class.java))
                }
                activity.pendingFlag = false
                val qualityString = activity.qualityString
                Logger.log("TAG", "startMirroring qualityString = $qualityString")
                activity.withAudio = withAudio
                activity.qualityString = qualityString
                val projectionManager =
                    activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                // Because the activity launches this request, the screen-capture result goes to
                // HomeActivity's onActivityResult with request code 1, not to this fragment.
                activity.startActivityForResult(
                    projectionManager.createScreenCaptureIntent(),
                    1
                )
            }
            showSnackbar(resources.getString(R.string.screen_mirroring_to_tv_started))
            Logger.log(logTag, "User presses startMirroring button")
            // The flag is set as soon as the system capture prompt is requested, so the spinner
            // shows while the user answers that prompt.
            isMirroring = true
            updateButtons()
        } else if (binding.startMirroringTextView.text == resources.getString(R.string.stop_mirroring)) {
            // The labelled run block lets return@stop leave just the stop branch when the fragment
            // is detached, so the log line after it still runs.
            var parentActivity: FragmentActivity? = null
            run stop@{
                try {
                    parentActivity = requireActivity()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@stop
                }
                // Any exception while building or showing the confirmation dialog falls through to
                // the catch below, which stops mirroring right away without asking.
                try {
                    val dialogContext = requireContext()
                    val titleView = FentaLinTextView(dialogContext).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        text = resources.getString(R.string.screen_mirror_stop_msg)
                        setTextColor(resources.getColor(R.color.font_empahsised))
                        setPadding(
                            horizontalPaddingPx.toInt(),
                            verticalPaddingPx.toInt(),
                            horizontalPaddingPx.toInt(),
                            0
                        )
                    }
                    if (parentActivity != null) {
                        // The dialog and its listeners are created only on the first stop press;
                        // later presses show the same instance again.
                        if (stopDialog == null) {
                            try {
                                parentActivity = requireActivity()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return@stop
                            }
                            // Use [AlertDialog.Builder] to add attributes to the dialog.
                            val stopDialogBuilder = AlertDialog.Builder(parentActivity!!)
                            stopDialogBuilder.apply {
                                setCustomTitle(titleView)
                                // The positive button casts the host to HomeActivity and stops
                                // mirroring there; the negative button only dismisses.
                                setPositiveButton(R.string.okay) {_, _ ->
                                    val activity = parentActivity as HomeActivity
                                    activity.stopMirroring("user presses stop")
                                }
                                setNegativeButton(R.string.cancel_bold, DialogDismissListener())
                                setOnKeyListener(StopKeyListener())
                            }

                            // Create the [AlertDialog] instance.
                            stopDialog = stopDialogBuilder.create()

                            // Use [AlertDialog.setOnShowListener] to set UI customization that must happen
                            // after the dialog is shown.
                            stopDialog!!.setOnShowListener(StopShowListener(dialogContext, this, parentActivity))
                            stopDialog?.show()
                        } else {
                            stopDialog?.show()
                        }
                    }
                } catch (e: Exception) {
                    // Fallback path: if the host is a HomeActivity it stops mirroring directly,
                    // and if parentActivity is still null nothing happens.
                    val activity = parentActivity as HomeActivity?
                    activity?.stopMirroring("user presses stop")
                }
            }
            Logger.log(logTag, "User presses stopMirroring button")
        }
    }

    /**
     * Shows an ad only when INAPPPURCHASE is false and the label is not "stop". Example: not
     * purchased, "start" label and an ad loaded: shouldStartAfterAd takes withAudio, the ad is
     * shown and the method returns without starting mirroring. With no ad loaded it logs a warning
     * and starts at once. A purchased user, or a stop press, goes straight to startMirroring.
     */
    internal fun startMirroringWithAd(withAudio: Boolean) {
        // The !! throws if PreferencesHolder.preferences has not been set before this press.
        if (!PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false) &&
            binding.startMirroringTextView.text != resources.getString(R.string.stop_mirroring)) {
            // Only show ad if the user is starting a mirroring
            if (interstitialAd != null) {
                shouldStartAfterAd = withAudio
                activity?.let {
                    interstitialAd?.show(it)
                }
                return
            }
            Logger.log(logTag, "WARNING: An interstitial ad isn't ready when the user starts mirroring. Skip the ad.")
            startMirroring(withAudio)
        } else {
            startMirroring(withAudio)
        }
    }

    /**
     * Adds HelpMenuFragment over the container and records it on the back stack, so Back pops it
     * and returns to this screen.
     */
    override fun onBackClick() {
        if (activity != null) {
            val homeActivity = activity as HomeActivity
            homeActivity.supportFragmentManager
                .beginTransaction()
                .add(R.id.container, HelpMenuFragment(), "HelpMenuFragment")
                .addToBackStack("HelpMenuFragment")
                .commit()
        }
    }

    override fun onSelectCastClick(isVideoCast: Boolean) {
        viewModel.setLoading(isVideoCast)
    }

    /**
     * The menu button reuses the host activity's back handling.
     */
    override fun onMenuClick() {
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so members that touch it throw if they run before this line has
        // executed.
        binding = FragmentZenreVoBinding.inflate(layoutInflater, container, false)
        ViewModelProvider(this)[ZenreVoViewModel::class.java]
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        Log.d(logTag, "onPause")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Everytime user presses 'allow', there is a response coming back here.
        if (grantResults.isNotEmpty() && (requestCode == permissionRequestCode)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Update the toggle on / record audio option.
                binding.audioToggle.isChecked = true
                // The grant alone does not start mirroring; it continues only when a start press
                // was waiting on this permission.
                if (pendingAudioEnable) {
                    startMirroringWithAd(true)
                }
            } else {
                // Change the toggle on / off ui and save preference settings.
                binding.audioToggle.isChecked = false

                // If the permission request is denied by user twice, don't show the rationale
                // instructions if the user clicks the audio toggle again.
                showPermissionRationale = shouldShowRequestPermissionRationale(audioPermission)
                if (showPermissionRationale) {
                    // If the permission request is denied by a user but can still ask for it (YES in OS).
                    Logger.log(logTag, "denied but can ask for audio permission again")
                } else {
                    // If the permission request is denied by a user but it was the second time (NO in OS),
                    // Android OS system doesn't allow you to ask for permission request again.
                    Logger.log(logTag, "denied and can not ask for audio permission again")

                    // Since asking for permission request is not allowed anymore, direct the user to
                    // application settings page manually by showing them another dialog instructions.
                    showAudioPermissionDialog()
                }
            }
        }
    }

    /**
     * Runs every time the screen comes back, so updateAudioToggle re-checks the permission, for
     * example after the user returns from the settings page.
     */
    override fun onResume() {
        super.onResume()
        Log.d(logTag, "onResume")
        updateAudioToggle()
        val prefs = activity?.getPreferences(Context.MODE_PRIVATE)
        if (prefs != null) {
            // The open count is kept in the activity's private preferences. Example with a remote
            // threshold of 3: resumes store 1 and 2, and the third reaches 3, shows the review
            // dialog and stores 0. A threshold of 0 or less shows it on every resume.
            var openCount = prefs.getInt(getString(R.string.mirroring_screen_open_count), 0)
            openCount++
            Log.d(logTag, "openCount $openCount")
            // Creates the shared RemoteConfigManager on first use, so the !! on the next line
            // always finds an instance.
            if (RemoteConfigManager.instance == null) {
                RemoteConfigManager.instance = RemoteConfigManager()
            }
            val remoteConfigManager = RemoteConfigManager.instance!!
            if (openCount >= remoteConfigManager.remoteConfig.getLong(getString(R.string.mirroring_session_to_ask_review))) {
                ReviewHelper.showReviewDialog(activity, activity)
                openCount = 0
            }
            prefs.edit {
                putInt(getString(R.string.mirroring_screen_open_count), openCount)
            }
        }
        // With no device selected, every fragment is popped and this screen closes.
        if (selectedDevice.value == null) {
            val activity = activity as HomeActivity
            activity.popAllFragments()
        }
        updateButtons()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(logTag, "onSaveInstanceState")
    }

    /**
     * The banner area is checked again on every start, so a purchase made while away hides it when
     * the user comes back.
     */
    override fun onStart() {
        super.onStart()
        binding.adViewContainer.visibility =
            if (PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false)) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)

        val context = requireContext()
        permissionUtils = PermissionUtils(context)

        binding.topToolbar.setToolBarListener(this)

        // The cast button tracks whether a device is selected. Observing with viewLifecycleOwner
        // ends the observation when the view is destroyed.
        selectedDevice.observe(viewLifecycleOwner) { binding.topToolbar.setSelectCastButton(it != null) }

        binding.audioLinearLayout.setOnClickListener(AudioLayoutClickListener(this))

        // dp to px uses the display density; for example, 24dp at density 2.0 gives 48px and 16dp
        // gives 32px.
        verticalPaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            resources?.displayMetrics
        )
        horizontalPaddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            resources?.displayMetrics
        )

        messagePaddingTopPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f,
            resources.displayMetrics
        )

        // Update audio toggle for the first time
        binding.audioToggle.isChecked =
            PreferencesHolder.preferences!!.getBoolean("AUDIO_ENABLED", true)

        binding.audioToggle.setOnClickListener(AudioToggleClickListener(this))
        binding.audioToggle.setOnTouchListener(AudioToggleTouchListener())

        // remove 'upgrade to pro' from screen if user has already bought inapp purchases
        if (PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false)) {
            binding.upgradeToPro.visibility = View.GONE
        }

        binding.upgradeToPro.setOnClickListener(UpgradeClickListener(this))
        // Observers tied to viewLifecycleOwner are removed with the view, so a recreated view
        // registers fresh ones.
        playingStatus.observe(viewLifecycleOwner, PlaybackObserver(this)
        )
        binding.startMirroringButton.setOnClickListener(ActionClickListener(2, this))

        binding.adViewContainer.visibility =
            if (PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false)) View.GONE else View.VISIBLE
        if (!PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false)) {
            // requireContext returns the host activity here, which this code expects to be a
            // HomeActivity.
            val ctx = context as HomeActivity
            val adView = AdView(ctx)
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            binding.adViewContainer.addView(adView)
            // A new AdView is created and loaded each time the view is created, inside the
            // container whose visibility was set just above.
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }

        // Example: with 5, a failing load is tried again up to 5 more times, 500 ms apart. That is
        // at most 6 attempts and about 2.5 s of delays.
        loadInterstitialAd(5)
    }

    /**
     * Works from the toggle's checked state, not from the preference. It recolours the switch and
     * writes AUDIO_ENABLED synchronously with commit. When the toggle is on but the permission is
     * missing, it requests the permission if showPermissionRationale is true, otherwise it shows
     * the settings dialog. Example: the first resume with the toggle on and no grant sends a
     * request, and a denial then unchecks the toggle in onRequestPermissionsResult.
     */
    internal fun updateAudioToggle() {
        if (binding.audioToggle.isChecked) {
            resources.getColor(R.color.airbeam_primary)
            binding.audioToggle.thumbTintList =
                ColorStateList.valueOf(resources.getColor(R.color.airbeam_primary))
            binding.audioToggle.trackTintList =
                ColorStateList.valueOf(resources.getColor(R.color.airbeam_primary))

            // Save the preference then request for permission.
            PreferencesHolder.preferences?.edit()?.putBoolean("AUDIO_ENABLED", true)?.commit()

            // If the audio permission for recording is not granted yet, then ask for it here.
            if (!permissionUtils.isGranted(audioPermission)) {

                // permission request denied by user but can still ask it again (YES)
                if (showPermissionRationale) {
                    requestPermissions(arrayOf(audioPermission), permissionRequestCode)
                } else {
                    // permission request denied by user but can not ask it again (NO)
                    // you should direct the user to application settings page manually
                    // by showing them dialog instructions.
                    showAudioPermissionDialog()
                }
            }
        } else {
            // Save preference settings
            PreferencesHolder.preferences?.edit()?.putBoolean("AUDIO_ENABLED", false)?.commit()

            binding.audioToggle.thumbTintList = ColorStateList.valueOf(Color.WHITE);
            binding.audioToggle.trackTintList =
                ColorStateList.valueOf(resources.getColor(R.color.track_tint_color));
        }
    }

    /**
     * Clearing interstitialAd before loading means an ad loaded earlier can no longer be shown
     * while the new load is pending. Each callback captures its own maxRetry, so every retry
     * counts down one from the failed attempt.
     */
    internal fun loadInterstitialAd(maxRetry: Int) {
        if (!PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false)) {
            val adUnit = "YOUR_INTERSTITIAL_AD_UNIT_ID"
            val adRequest = AdRequest.Builder().build()
            interstitialAd = null

            activity?.let {
                InterstitialAd.load(it, adUnit, adRequest, object: InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Logger.log(logTag, "WARNING: Failed to load an Interstitial ad with error: $error")
                        interstitialAd = null
                        // If the ad fails to load, a press still starts mirroring, without the ad.
                        // Retries stop once this screen is left.
                        if (maxRetry > 0 && isAdded) {
                            // Set up a delay before attempting to load the next ad. Use the Handler to run
                            // the ad load operation after a specified time delay.
                            Handler(Looper.getMainLooper()).postDelayed({ loadInterstitialAd(maxRetry - 1) }, 500)
                        }
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        Logger.log(logTag, "Ad was loaded.")
                        interstitialAd = ad
                        // The loaded ad gets a DismissAdCallback built from this fragment and the
                        // remaining retry count before any show call can reach it.
                        interstitialAd?.fullScreenContentCallback = DismissAdCallback(this@ZenreVoFragment, maxRetry)
                    }
                })
            }
        }
    }
}
