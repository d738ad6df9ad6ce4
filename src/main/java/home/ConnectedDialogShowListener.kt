/*
 * When the dialog shows, converts the dp sizes to pixels for the current display and applies them
 * to its positive and negative buttons.
 */
package home

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import com.fentalin.app.ui.home.HomeActivity

/** Styles the connected dialog's buttons as the Wi-Fi dialog's: 15 dp text on a clear background inset 16 dp. */
class ConnectedDialogShowListener(private val activity: HomeActivity) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val metrics = activity.resources.displayMetrics
        // At density 2.0, 15 dp becomes 30 px and 16 dp an inset of 32 px. toInt truncates a
        // fractional inset.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, metrics)
        val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
        for (which in intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            (dialog as AlertDialog).getButton(which)?.apply {
                // The size is already in pixels, so PX units avoid scaling it twice.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                background = InsetDrawable(ColorDrawable(Color.TRANSPARENT), inset, 0, 0, 0)
            }
        }
    }
}
