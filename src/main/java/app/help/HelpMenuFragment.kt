/*
 * Wires four rows of help_menu_fragment to click listeners, each built with code 1 and this
 * fragment; the listener classes decide what each row opens.
 */
package app.help

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.actions.ButtonClickListener
import app.browser.ClickListener
import com.fentalin.tcl.R

/** The help menu: its rows open FAQ, diagnostics, about and other apps in help_menu_sub_container. */
class HelpMenuFragment : Fragment(R.layout.help_menu_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Two classes named ActionClickListener are used here, so both are written with their full
        // package.
        view.findViewById<View>(R.id.help_faq).setOnClickListener(app.actions.ActionClickListener(1, this))
        view.findViewById<View>(R.id.help_diagnostic).setOnClickListener(ButtonClickListener(1, this))
        view.findViewById<View>(R.id.help_about).setOnClickListener(ClickListener(1, this))
        view.findViewById<View>(R.id.help_other_apps).setOnClickListener(app.browser.ActionClickListener(1, this))
    }
}
