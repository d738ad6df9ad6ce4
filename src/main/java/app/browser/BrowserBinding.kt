package app.browser

import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar

/** View binding of R.layout.browser_fragment; the Java listeners read its fields. */
class BrowserBinding(
    root: ConstraintLayout,
    @JvmField val browserAddressBar: AutoCompleteTextView,
    @JvmField val browserBackButton: ImageView,
    @JvmField val browserForwardButton: ImageView,
    @JvmField val browserMainContent: FrameLayout,
    @JvmField val browserMore: ImageView,
    @JvmField val browserNewTab: ImageView,
    @JvmField val browserPageRefresh: ImageButton,
    @JvmField val browserProgressBar: ContentLoadingProgressBar,
    browserSubcontent: FrameLayout,
    @JvmField val browserTab: FentaLinTextView,
    @JvmField val playerFrameLayout: FrameLayout,
    @JvmField val topToolbar: FentaLinToolBar
)
