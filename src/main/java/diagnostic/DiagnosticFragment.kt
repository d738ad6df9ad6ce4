/*
 * Fills the shared help-text layout with a diagnostic summary of the phone and of the TVs found so
 * far.
 */
package diagnostic

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.devices.DeviceManager
import com.fentalin.tcl.R

/** Diagnostics: the phone, its Android version and how many TVs discovery found. */
class DiagnosticFragment : Fragment(R.layout.help_text_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments fill diagnostic_text's placeholders by position. The renderer count is read
        // once here and is not refreshed while the screen stays open.
        view.findViewById<TextView>(R.id.help_text).text = getString(
            R.string.diagnostic_text, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, DeviceManager.validRenderers.size
        )
    }
}
