/*
 * Watches the onboarding activity's back stack.
 */
package onboarding

import androidx.fragment.app.FragmentManager
import com.fentalin.app.ui.onboarding.OnBoardingActivity
import preferences.PreferencesHolder

/** Once the screens shown over the pager are closed after a purchase, onboarding ends. */
class OnBoardingPageChangeListener(private val activity: OnBoardingActivity) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Both must hold: an empty back stack and a stored purchase. The preferences object must
        // already exist, or the !! throws.
        if (activity.supportFragmentManager.backStackEntryCount == 0 &&
            PreferencesHolder.preferences!!.getBoolean("INAPPPURCHASE", false)
        ) {
            activity.openHome()
        }
    }
}
