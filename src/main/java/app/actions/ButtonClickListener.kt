/*
 * Same action-code scheme as ActionClickListener for button clicks: the owner is cast to the type
 * each code expects, and a wrong owner throws ClassCastException. Codes 0 to 2 show a
 * clear-history confirmation, open the diagnostic screen, or hand off to a purchase prompt; any
 * other code passes the holder's item to its callback's onItemClick.
 */
package app.actions

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.tcl.R
import common.PurchasePromptFragment
import diagnostic.DiagnosticFragment
import home.DialogDismissListener
import app.help.HelpMenuFragment
import items.ListItemHolder

class ButtonClickListener(val action: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                val helpFragment = owner as HelpMenuFragment
                DiagnosticFragment()
                val diagnosticFragment: DiagnosticFragment = DiagnosticFragment()

                // The help fragment's context must be HomeActivity; the replace is added to the
                // back stack so back returns to the help menu.
                val fm = (helpFragment.context as HomeActivity).supportFragmentManager

                fm.beginTransaction()
                    .replace(R.id.help_menu_sub_container, diagnosticFragment, "DiagnosticFragment")
                    .addToBackStack("DiagnosticFragment")
                    .commit()
            }

            2 -> {
                val promptFragment = owner as PurchasePromptFragment
                promptFragment.showPurchaseFragment()
            }

            0 -> {
                val clearHistoryFragment = owner as ClearDataFragment

                val builder = AlertDialog.Builder(clearHistoryFragment.requireActivity())
                builder.setMessage(R.string.clear_history_message)
                // The positive button hands the fragment to ClearHistoryListener, which performs
                // the clearing; cancel only dismisses.
                builder.setPositiveButton(R.string.okay, ClearHistoryListener(0, clearHistoryFragment))
                builder.setNegativeButton(R.string.cancel, DialogDismissListener(0))
                val dialog = builder.create()
                dialog.show()

            }

            else -> {
                val holder = owner as ListItemHolder
                holder.callback.onItemClick(holder.item)
            }
        }
    }


}
