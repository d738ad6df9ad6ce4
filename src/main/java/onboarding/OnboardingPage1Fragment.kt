/*
 * Shows a static screen: onCreateView inflates activity_onboarding1 into the container without
 * attaching it, and binds or wires no views.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fentalin.tcl.R

class OnboardingPage1Fragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_onboarding1, container, false)
    }
}
