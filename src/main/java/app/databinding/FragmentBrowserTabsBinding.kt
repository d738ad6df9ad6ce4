package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fentalin.app.ui.utils.FentaLinToolBar

/** View binding of R.layout.fragment_browser_tabs. */
class FragmentBrowserTabsBinding(
    root: ConstraintLayout,
    bottomBar: LinearLayout,
    browserBackButton: ImageView,
    browserForwardButton: ImageView,
    val browserMore: ImageView,
    val browserNewTab: ImageView,
    val browswerTabsRecyclerview: RecyclerView,
    val toolbar: FentaLinToolBar
)
