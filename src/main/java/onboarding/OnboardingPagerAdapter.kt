/*
 * Serves a fixed list of fragments to a pager through FragmentPagerAdapter: the page count is the
 * list size, and position n returns element n unchanged.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingPagerAdapter(fragmentManager: FragmentManager, fragments: List<Fragment>) :
    FragmentPagerAdapter(fragmentManager) {
    private val fragments: List<Fragment> = fragments

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int {
        return fragments.size
    }
}
