/*
 * When a mirroring-screen dialog appears, restyles its buttons and message view with the
 * fragment's pixel paddings and the Roboto regular font.
 */
package mirroring

import android.content.DialogInterface
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import app.zenrevo.ZenreVoFragment
import com.fentalin.tcl.R

/** Styles a mirroring-screen dialog: bold buttons, a grey negative one, and a padded 14 sp message. */
class AudioDialogShowListener(private val fragment: ZenreVoFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val alert = dialog as AlertDialog
        // If the font cannot be loaded this is null, and the buttons fall back to the default
        // typeface, still bold.
        val font = ResourcesCompat.getFont(alert.context, R.font.roboto_regular)
        alert.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
            setTypeface(font, Typeface.BOLD)
            // Inside apply, context is the button's own context.
            setTextColor(context.getColor(R.color.font_deempahsised))
        }
        alert.getButton(AlertDialog.BUTTON_POSITIVE)?.setTypeface(font, Typeface.BOLD)
        alert.findViewById<TextView>(android.R.id.message)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Paddings are pixels truncated to whole numbers, and the bottom padding is set to
            // zero.
            val side = fragment.horizontalPaddingPx.toInt()
            setPadding(side, fragment.messagePaddingTopPx.toInt(), side, 0)
        }
    }
}
