package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar

/** Views of layout fragment_albumcontent, looked up by AlbumContentFragment. */
class FragmentAlbumcontentBinding(
    val root: ConstraintLayout,
    val galleryLayout: ConstraintLayout,
    val giveAccessButton: FentaLinTextView,
    val noImagePermissionLayout: ConstraintLayout,
    val noImageVideoImage: ImageView,
    val noImageVideoText: FentaLinTextView,
    val photosRecyclerView: RecyclerView,
    val playerFrameLayout: FrameLayout,
    val topToolbar: FentaLinToolBar,
)
