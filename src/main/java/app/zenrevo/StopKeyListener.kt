/*
 * Consumes Back on both down and up, so the dialog's own cancel handling is skipped, and dismisses
 * on release; other keys pass on.
 */
package app.zenrevo

import android.content.DialogInterface
import android.view.KeyEvent

/** Back closes the stop dialog without stopping. */
class StopKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dialog.dismiss()
        return true
    }
}
