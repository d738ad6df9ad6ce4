/*
 * Inflates the mirroring screen's layout and looks up its views by id once, when the binding is
 * constructed. inflate always passes attachToRoot false, so the parent only supplies layout
 * params, and then adds the view itself when asked. With attachToParent true and a null parent,
 * nothing is attached.
 */
package com.fentalin.tcl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R

/** Views of layout fragment_zenre_vo. */
class FragmentZenreVoBinding private constructor(val root: View) {
    val adViewContainer: FrameLayout = root.findViewById(R.id.ad_view_container)
    val audioLinearLayout: LinearLayout = root.findViewById(R.id.audio_linear_layout)
    val audioToggle: SwitchCompat = root.findViewById(R.id.audio_toggle)
    val startMirroringButton: FrameLayout = root.findViewById(R.id.start_mirroring_button)
    val startMirroringSpinner: ProgressBar = root.findViewById(R.id.start_mirroring_spinner)
    val startMirroringTextView: FentaLinTextView = root.findViewById(R.id.start_mirroring_text_view)
    val topToolbar: FentaLinToolBar = root.findViewById(R.id.top_toolbar)
    val upgradeToPro: FentaLinTextView = root.findViewById(R.id.upgrade_to_pro)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentZenreVoBinding(inflater.inflate(R.layout.fragment_zenre_vo, parent, false).also {
                // Adding after inflation means the root itself is returned either way; inflating
                // with attachToRoot true would return the parent instead.
                if (attachToParent) parent?.addView(it)
            })
    }
}
