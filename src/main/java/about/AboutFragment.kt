/*
 * Inflates the about layout and, once its view exists, makes the subscriptions entry hand clicks
 * to a ForwardClickListener built with this fragment and id 1.
 */
package about

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.browser.ForwardClickListener
import com.fentalin.tcl.R

/** About the app, with the link to manage subscriptions. */
class AboutFragment : Fragment(R.layout.about_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.about_subscriptions).setOnClickListener(ForwardClickListener(this, 1))
    }
}
