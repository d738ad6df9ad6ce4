package app.actions

import android.content.DialogInterface

/** Cancel of a dialog: dismisses it. */
class DismissListener(id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
