package app.password

import android.widget.EditText

/**
 * A password field's show/hide button: app.browser.ActionClickListener's default branch toggles
 * editText's masking, then calls updateToggleState.
 */
class PasswordToggleDelegate(val editText: EditText?) {
    /** No end icon is drawn here, so there is no state to refresh. */
    fun updateToggleState() {}
}
