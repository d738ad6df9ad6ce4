/*
 * Supplies the gallery pager's two pages: images at position 0 and videos at any other position.
 */
package app.gallery

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GalleryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> GalleryImagesFragment()
            else -> GalleryVideosFragment()
        }    }
}
