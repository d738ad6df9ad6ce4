/*
 * Opens the history database, empties it and closes the underlying database handle, all within the
 * dialog's click callback.
 */
package app.actions

import android.content.DialogInterface
import storage.HistoryDatabase

/** OK of the clear-history dialog: empties the browsing history. */
class ClearHistoryListener(id: Int, private val fragment: ClearDataFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val database = HistoryDatabase(fragment.requireContext())
        database.open()
        database.clear()
        database.db.close()
    }
}
