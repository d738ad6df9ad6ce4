package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fentalin.app.ui.utils.FentaLinToolBar

/** View binding of R.layout.history_fragment; [variant] is always 0. */
class ListScreenBinding(variant: Int, val root: ConstraintLayout, val historyRv: RecyclerView, val topToolbar: FentaLinToolBar)
