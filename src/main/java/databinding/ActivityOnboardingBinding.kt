/*
 * inflate builds the layout with no parent, so the root's own layout params are dropped. It then
 * casts the root to FrameLayout, which throws if the root is another class, and looks up the
 * pager.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.fentalin.tcl.R

/** Views of layout activity_onboarding: the pager, under the frame that screens open over it. */
class ActivityOnboardingBinding(val root: FrameLayout, val viewPager: ViewPager) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityOnboardingBinding {
            val root = inflater.inflate(R.layout.activity_onboarding, null, false) as FrameLayout
            return ActivityOnboardingBinding(root, root.findViewById(R.id.viewPager))
        }
    }
}
