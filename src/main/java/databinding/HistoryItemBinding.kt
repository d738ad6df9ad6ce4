package databinding

import android.widget.RelativeLayout
import com.fentalin.app.ui.utils.FentaLinTextView

/** View binding of R.layout.adapter_history. */
class HistoryItemBinding(val root: RelativeLayout, val date: FentaLinTextView, val subtitle: FentaLinTextView, val title: FentaLinTextView)
