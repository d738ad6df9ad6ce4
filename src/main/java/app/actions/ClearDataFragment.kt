/*
 * Once the view exists, wires the history button to ButtonClickListener and the storage button to
 * ActionClickListener, both built with switch id 0 and this fragment.
 */
package app.actions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fentalin.tcl.R

/** The browser settings: clear the history, clear the stored web data (each after a dialog). */
class ClearDataFragment : Fragment(R.layout.clear_data_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.clear_history).setOnClickListener(ButtonClickListener(0, this))
        view.findViewById<View>(R.id.clear_storage).setOnClickListener(ActionClickListener(0, this))
    }
}
