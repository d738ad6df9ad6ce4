/*
 * Runs the first-launch onboarding: four page fragments in a ViewPager, with page buttons routed
 * through onBoardingPageButton by view id. The storage read permission is requested when the
 * activity is created, again from several buttons and from onResume, and a granted result for
 * request code 100 leaves for HomeActivity. The continue button either leaves or moves to page
 * index 2, depending on the INAPPPURCHASE preference and the billing repository's isPurchased
 * flag. The billing repository also receives activity results for request code 2.
 */
package com.fentalin.app.ui.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import application.AirBeamApplication
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.tcl.R
import app.devices.Logger
import databinding.ActivityOnboardingBinding
import onboarding.OnBoardingPageChangeListener
import onboarding.OnboardingPage1Fragment
import onboarding.OnboardingPage2Fragment
import onboarding.OnboardingPage3Fragment
import onboarding.OnboardingPage4Fragment
import onboarding.OnboardingPagerAdapter
import onboarding.OnboardingViewModel
import permissions.PermissionUtils
import preferences.PreferencesHolder

class OnBoardingActivity : AppCompatActivity() {

    private var tag = "OnBoardingFragment"
    private var fragments: MutableList<Fragment> = ArrayList()
    private lateinit var permissionUtils: PermissionUtils
    private val permissionRequestCode = 100
    private val storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE
    companion object {
        const val START_INDEX = 0
    }

    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Finishing after starting HomeActivity removes onboarding from the back stack, so Back from
     * home does not return here.
     */
    fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Only request code 2 is forwarded to the billing repository. Other codes are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("HomeActivity", "requestCode $requestCode resultCode $resultCode")
        when (requestCode) {
            2 -> {
                Logger.log(tag, "billing request result code = $resultCode")
                // Requires the application object to be AirBeamApplication; any other type throws
                // ClassCastException here.
                val billingRepository =
                    (applicationContext as AirBeamApplication).appContainer.billing
                billingRepository.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun onBoardingPageButton(view: View) {
        Log.d(tag, "getStartedButton: getStartedButton" + binding.viewPager.currentItem)
        when (view.id) {
            R.id.getStartedButton -> {
                binding.viewPager.currentItem = 1

            }

            R.id.continueButton -> {
                // Leaves when the preference is true or nothing is purchased. For example,
                // INAPPPURCHASE false with isPurchased false goes home, and only false with
                // isPurchased true moves to index 2. The preference read throws if
                // PreferencesHolder.preferences is null.
                if (PreferencesHolder.preferences!!.getBoolean(
                        "INAPPPURCHASE", false
                    ) || !(applicationContext as AirBeamApplication).appContainer.billing.isPurchased
                ) {
                // The request's result is not awaited; openHome follows at once.
                permissionUtils.requestPermission(storagePermission)
                    openHome()
                } else {
                    binding.viewPager.currentItem = 2
                }
            }

            R.id.skipButton -> {
                permissionUtils.requestPermission(storagePermission)
                openHome()
            }
            R.id.allowButton -> {
                permissionUtils.requestPermission(storagePermission)
                openHome()
            }
            // Leaves without asking for the permission.
            R.id.permissionSkipButton -> {
                openHome()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // for changing orientation for mobile and tabs
        requestedOrientation =
            if (resources.getBoolean(R.bool.isTablet)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        permissionUtils = PermissionUtils(this)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewModelProvider(this).get(OnboardingViewModel::class.java)
        // The order of the adds fixes the page indices 0 to 3 that the buttons and onResume rely
        // on.
        fragments = ArrayList()
        fragments.add(OnboardingPage1Fragment())
        fragments.add(OnboardingPage2Fragment())
        fragments.add(OnboardingPage3Fragment())
        fragments.add(OnboardingPage4Fragment())

        // Asked for on creation, before the user reaches any page.
        permissionUtils.requestPermission(storagePermission)

        Log.d(tag, "getFragments: "+PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false)+" "+fragments.size)
        val pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.setAdapter(pagerAdapter)
        // The listener is given this activity and runs on every change to the fragment back stack.
        supportFragmentManager.addOnBackStackChangedListener(OnBoardingPageChangeListener(this))

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is interrupted, is ignored.
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                // Only results for code 100 act; other codes fall through.
                permissionRequestCode -> {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openHome()
                    } else {
                        //permission denied
                        shouldShowRequestPermissionRationale(storagePermission)
                    }
                }

            }
        }

    }


    override fun onResume() {
        super.onResume()
        try {
            // Pops one back stack entry when the preference is set. Any exception, including one
            // from a null preferences holder, is caught and printed, so the page check below still
            // runs.
            if (PreferencesHolder.preferences!!.getBoolean(
                    "INAPPPURCHASE",
                    false
                ) && supportFragmentManager.backStackEntryCount > 0
            ) {
                supportFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }


        val currentPage = binding.viewPager.currentItem
        // Page 0 is excluded, and the upper bound keeps the index inside fragments.
        if (currentPage > 0 && currentPage < fragments.size) {
            val currentFragment = fragments[currentPage]
            if (currentFragment is OnboardingPage4Fragment) {
                // On the last page, home opens only when requestPermission returns true and the
                // allow button is found and visible.
                if (permissionUtils.requestPermission(storagePermission)) {
                    val allowButton =
                        findViewById<TextView>(R.id.allowButton)
                    if (allowButton != null && allowButton.visibility == View.VISIBLE) {
                        openHome()
                    }
                }
            }
        }
    }


}
