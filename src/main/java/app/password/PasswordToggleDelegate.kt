package app.password

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import app.browser.ActionClickListener

/** A password field's eye button: a click shows or hides the text; the button is selected while it shows. */
class PasswordToggleDelegate(val editText: EditText?, private val toggle: View) {
    init {
        toggle.setOnClickListener(ActionClickListener(5, this))
        updateToggleState()
    }

    fun updateToggleState() {
        toggle.isSelected = editText?.transformationMethod !is PasswordTransformationMethod
    }
}
