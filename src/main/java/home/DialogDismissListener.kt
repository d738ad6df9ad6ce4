/*
 * One listener class serves as click and dismiss handler for several dialogs through the aliases
 * below.
 */
package home

import android.content.DialogInterface

/**
 * Closes the dialog whose button it is on. As a dismiss listener it has nothing left to do. The
 * owner (a screen or an id) only tells its users apart.
 */
class DialogDismissListener(val owner: Any? = null) : DialogInterface.OnClickListener,
    DialogInterface.OnDismissListener {
    /**
     * Any button dismisses, whatever which is.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    override fun onDismiss(dialog: DialogInterface) {}
}

typealias OkayClickListener = DialogDismissListener
typealias CancelClickListener = DialogDismissListener
typealias DenyWifiClickListener = DialogDismissListener
