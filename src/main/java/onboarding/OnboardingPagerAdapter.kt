package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.g0_2
import androidx.fragment.app.n0_2

class OnboardingPagerAdapter(fragmentManager: g0_2, fragments: ArrayList<Fragment>) :
    n0_2(fragmentManager) {
    private val fragments: List<Fragment> = fragments

    /**
     * The page count equals the number of fragments passed to the constructor.
     */
    override fun c(): Int {
        return fragments.size
    }
}
