/*
 * Inflates activity_onboarding4, checks a fixed set of required child views, and builds a binding
 * that keeps only the root and the onBoarding4desc text view. onCreateView must complete before
 * onViewCreated reads the lateinit binding. On success, onViewCreated fills the description by
 * putting the app name into a format string taken from resources.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import com.fentalin.app.databinding.OnboardingFourBinding
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.tcl.R

class OnboardingPage4Fragment : Fragment() {
    /**
     * Set only on the success path of onCreateView, after every required view is found.
     */
    private lateinit var binding: OnboardingFourBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container supplies layout params but the view is not attached to it; the framework
        // attaches the returned view.
        val view = layoutInflater.inflate(R.layout.activity_onboarding4, container, false)
        // Required views are checked in this order: allowButton, bottom_guideline, linearLayout,
        // onBoarding4desc, onBoarding4heading, onbardingimage4, permissionSkipButton. The first
        // absent one is the one reported; for example, a layout lacking both linearLayout and
        // permissionSkipButton fails naming linearLayout.
        val allowButton = ViewBindings.findChildViewById(view, R.id.allowButton) as FentaLinTextView?
        if (allowButton != null) {
            val bottomGuideline = ViewBindings.findChildViewById(view, R.id.bottom_guideline) as Guideline?
            if (bottomGuideline != null) {
                // Optional view, looked up but not bound
                ViewBindings.findChildViewById(view, R.id.left_guideline) as Guideline?
                val linearLayout = ViewBindings.findChildViewById(view, R.id.linearLayout) as LinearLayout?
                if (linearLayout != null) {
                    // This is the only child view kept in the binding, because onViewCreated
                    // writes its text.
                    val onBoarding4desc = ViewBindings.findChildViewById(view, R.id.onBoarding4desc) as FentaLinTextView?
                    if (onBoarding4desc != null) {
                        val onBoarding4heading = ViewBindings.findChildViewById(view, R.id.onBoarding4heading) as FentaLinTextView?
                        if (onBoarding4heading != null) {
                            val onboardingImage4 = ViewBindings.findChildViewById(view, R.id.onbardingimage4) as ImageView?
                            if (onboardingImage4 != null) {
                                val permissionSkipButton =
                                    ViewBindings.findChildViewById(view, R.id.permissionSkipButton) as FentaLinTextView?
                                if (permissionSkipButton != null) {
                                    // Optional views, looked up but not bound
                                    ViewBindings.findChildViewById(view, R.id.right_guideline) as Guideline?
                                    ViewBindings.findChildViewById(view, R.id.top_guideline) as Guideline?
                                    binding = OnboardingFourBinding((view as ConstraintLayout), onBoarding4desc)
                                    // Reached only when all required views exist. The cast just
                                    // above also requires the layout root to be a
                                    // ConstraintLayout; otherwise ClassCastException is thrown
                                    // instead.
                                    return view
                                } else {
                                    // Each failure branch throws NullPointerException with the
                                    // id's full package:id/name resource name, so the message
                                    // points to the exact missing view.
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view.resources.getResourceName(R.id.permissionSkipButton)
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.resources.getResourceName(R.id.onbardingimage4)
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(R.id.onBoarding4heading)
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.onBoarding4desc)
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.linearLayout)
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.bottom_guideline)
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.allowButton)
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The onBoarding4desc string is used as a format pattern, and the app name fills its first
        // placeholder. For a pattern such as "%s needs access" and an app name "Demo", the text
        // becomes "Demo needs access". A pattern with no placeholder is shown unchanged, while one
        // needing more arguments than supplied throws MissingFormatArgumentException.
        binding.onBoarding4desc.text = String.format(getString(R.string.onBoarding4desc), getString(R.string.app_name))
    }
}
