/*
 * Shows a titled web page. onCreateView inflates the layout and builds the binding by hand,
 * failing fast if the WebView or toolbar is absent. onViewCreated then reads the optional "title"
 * and "url" arguments, applies them, and registers this fragment as the toolbar listener.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fentalin.app.databinding.ConditionsFragmentBinding
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.tcl.R

class ConditionsFragment : Fragment(), FentaLinToolBar.ToolBarListener {

    /**
     * Assigned only on the success path of onCreateView; because it is lateinit, reading it before
     * then throws.
     */
    private lateinit var binding: ConditionsFragmentBinding

    override fun onSelectCastClick(selected: Boolean) {
    }

    override fun onBackClick() {
    }

    override fun onMenuClick() {
        // The menu button acts as back navigation through the host activity; nothing happens while
        // the fragment is detached.
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val fragmentRootView = layoutInflater.inflate(R.layout.conditions_fragment, container, false)

        // Id of the first required view that could not be found
        var missingId = R.id.conditions_webview
        val conditionsWebView = fragmentRootView.findViewById<WebView>(R.id.conditions_webview)
        if (conditionsWebView != null) {
            // Setting missingId before each lookup makes the exception below name the first view
            // that was absent.
            missingId = R.id.top_toolbar
            val topToolbar = fragmentRootView.findViewById<FentaLinToolBar>(R.id.top_toolbar)
            if (topToolbar != null) {
                // The layout root must be a ConstraintLayout, otherwise this cast throws.
                binding = ConditionsFragmentBinding(fragmentRootView as ConstraintLayout, conditionsWebView, topToolbar)
                return binding.root
            }
        }
        val resourceName = fragmentRootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        if (binding.conditionsWebview == null) {
            activity?.supportFragmentManager?.popBackStack();
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(this).get(ConditionsViewModel::class.java)
        binding.topToolbar.setToolBarListener(this)
        // Both arguments are optional; each is applied only when present, so a missing url leaves
        // the WebView unloaded.
        val title = arguments?.getString("title")
        val url = arguments?.getString("url")
        if (title != null)
            binding.topToolbar.title = title
        // JavaScript is enabled before loadUrl so the page's scripts can run on the first load.
        binding.conditionsWebview.settings.javaScriptEnabled = true
        if (url != null)
            binding.conditionsWebview.loadUrl(url)
    }
}
