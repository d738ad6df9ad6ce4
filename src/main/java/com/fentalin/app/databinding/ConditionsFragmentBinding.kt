package com.fentalin.app.databinding

import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalin.app.ui.utils.FentaLinToolBar

/** Views of layout conditions_fragment, looked up by ConditionsFragment. */
class ConditionsFragmentBinding(
    val root: ConstraintLayout,
    val conditionsWebview: WebView,
    val topToolbar: FentaLinToolBar,
)
