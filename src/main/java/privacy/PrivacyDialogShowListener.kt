/*
 * Restyles the buttons of the dialog it was built with when that dialog shows.
 */
package privacy

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fentalin.app.ui.splash.SplashScreen

/** Sets the privacy dialog's buttons to the given text size and insets them like the title. */
class PrivacyDialogShowListener(
    private val dialog: AlertDialog,
    private val activity: SplashScreen,
    private val inset: Float,
    private val textSize: Float
) : DialogInterface.OnShowListener {
    override fun onShow(shownDialog: DialogInterface?) {
        // button1 and button2 are the framework ids of the positive and negative buttons.
        for (id in intArrayOf(android.R.id.button1, android.R.id.button2)) {
            // A missing button is skipped rather than failing.
            val button = dialog.findViewById<TextView>(id) ?: continue
            // textSize and inset are already pixels, and the inset is truncated to an int.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            button.background = InsetDrawable(ColorDrawable(Color.TRANSPARENT), inset.toInt(), 0, 0, 0)
        }
    }
}
