/*
 * Dispatches observed content-item changes by id.
 */
package observers

import androidx.lifecycle.Observer
import app.home.ContentItem
import app.ui.gallery.AlbumContentFragment
import com.fentalin.app.ui.home.HomeActivity

/**
 * Observer of the selected media whose branch is chosen by id: 1 plays the item chosen in the
 * album on the TV through the host HomeActivity. The value handed again to a new view (the album
 * not resumed yet) is already playing.
 */
class FragmentObserver(val owner: AlbumContentFragment, val id: Int) : Observer<ContentItem?> {
    override fun onChanged(value: ContentItem?) {
        when (id) {
            // Other ids are ignored. A null item or a fragment not yet resumed plays nothing, and
            // the host must be a HomeActivity or the cast fails.
            1 -> if (value != null && owner.isResumed) (owner.requireActivity() as HomeActivity).playMediaItem(value)
        }
    }
}
