/*
 * Shows the FAQ string in the shared help-text layout.
 */
package faq

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fentalin.tcl.R

/** Frequently asked questions. */
class FaqFragment : Fragment(R.layout.help_text_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Same layout and text view id as the diagnostic screen; only the string differs.
        view.findViewById<TextView>(R.id.help_text).setText(R.string.faq_text)
    }
}
