/*
 * Observes the activity's HomeViewModel albums and rebuilds two parallel lists on every update:
 * sections holds each album's matching items, and covers holds the tile for it at the same index.
 * The tiles fill a two-column grid. A click maps the tile back to its section by index, publishes
 * that section as selectedAlbum, and swaps AlbumContentFragment into the container.
 */
package app.gallery

import adapters.GalleryAdapter
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ContentItem
import app.home.ContentSection
import app.ui.gallery.AlbumContentFragment
import com.fentalin.app.ui.home.HomeViewModel
import com.fentalin.tcl.R

/**
 * Page 0 of the gallery: the albums holding items of [mediaType] (1, images), each with its
 * newest one as cover. Choosing an album selects it with just those items and opens it.
 */
open class GalleryImagesFragment(private val mediaType: Int = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) : Fragment(), GalleryAdapter.Listener {

    /**
     * activityViewModels returns the activity's instance, so other fragments of the activity see
     * the selectedAlbum set here.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private val sections = ArrayList<ContentSection>()
    /**
     * covers[i] is the tile for sections[i], and onItemClick relies on the two lists staying
     * aligned.
     */
    private val covers = ArrayList<ContentItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { layoutManager = GridLayoutManager(context, 2) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.albums.observe(viewLifecycleOwner) { albums ->
            sections.clear()
            // Both lists are cleared together on each update, so their indexes start paired again.
            covers.clear()
            for (album in albums) {
                val items = album.items.filterTo(ArrayList()) { it.type == mediaType }
                // An album with no item of this type gets neither a section nor a tile, e.g. an
                // album holding only videos is absent from the images page.
                if (items.isEmpty()) continue
                sections.add(ContentSection(album.name, album.title).apply { this.items = items })
                // The tile takes the icon of items[0], the first match in album order, and the
                // album's name as its title.
                covers.add(ContentItem().apply { icon = items[0].icon; title = album.name })
            }
            (view as RecyclerView).adapter =
                GalleryAdapter(requireContext(), covers).apply { listener = this@GalleryImagesFragment }
        }
    }

    override fun onItemClick(item: ContentItem) {
        // The clicked tile's position in covers is also its section's position in sections.
        viewModel.selectedAlbum.value = sections[covers.indexOf(item)]
        requireActivity().supportFragmentManager.commit {
            replace(R.id.container, AlbumContentFragment(), "AlbumContentFragment")
            // Back returns to the album grid.
            addToBackStack("AlbumContentFragment")
        }
    }
}
