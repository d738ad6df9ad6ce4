/*
 * Inflates activity_onboarding3, checks that a fixed set of child views exists, and keeps a
 * binding that holds only the root and the upgrade button. onCreateView must finish before
 * onViewCreated runs, because the lateinit binding is assigned only on the success path.
 * onViewCreated then attaches an ActionClickListener, built with code 3 and this fragment, to that
 * button. If a required view is missing, creation stops with a NullPointerException that names its
 * resource.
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

import app.actions.ActionClickListener
import com.fentalin.app.databinding.OnboardingThreeBinding
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.tcl.R

class OnboardingPage3Fragment : Fragment() {
    /**
     * Assigned only when every required view is found; reading it before onCreateView returns
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardingThreeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container supplies layout params but the view is not attached to it; the fragment
        // framework adds the returned view itself.
        val view = layoutInflater.inflate(R.layout.activity_onboarding3, container, false)
        // Required views are checked in this order: bottom_guideline, linearLayout, proImage,
        // proTextLayout, skipButton, upgradeButton. Only the first missing one is reported, so if
        // skipButton and upgradeButton are both absent, the exception names skipButton.
        val bottomGuideline = ViewBindings.findChildViewById(view, R.id.bottom_guideline) as Guideline?
        if (bottomGuideline != null) {
            // Optional view, looked up but not bound
            ViewBindings.findChildViewById(view, R.id.imageView) as ImageView?
            val linearLayout = ViewBindings.findChildViewById(view, R.id.linearLayout) as LinearLayout?
            if (linearLayout != null) {
                val proImage = ViewBindings.findChildViewById(view, R.id.proImage) as ImageView?
                if (proImage != null) {
                    val proTextLayout = ViewBindings.findChildViewById(view, R.id.proTextLayout) as LinearLayout?
                    if (proTextLayout != null) {
                        val skipButton = ViewBindings.findChildViewById(view, R.id.skipButton) as FentaLinTextView?
                        if (skipButton != null) {
                            // Optional views, looked up but not bound
                            ViewBindings.findChildViewById(view, R.id.textLayout) as LinearLayout?
                            ViewBindings.findChildViewById(view, R.id.textView2) as FentaLinTextView?
                            val upgradeButton = ViewBindings.findChildViewById(view, R.id.upgradeButton) as FentaLinTextView?
                            if (upgradeButton != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout. The other checked views are not kept, since
                                // this binding takes only the root and the upgrade button.
                                binding = OnboardingThreeBinding((view as ConstraintLayout), upgradeButton)
                                return view
                            } else {
                                // getResourceName gives the full package:id/name form of the
                                // missing id, so the message points to the exact view.
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(R.id.upgradeButton)
                                ))
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                view.resources.getResourceName(R.id.skipButton)
                            ))
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                            view.resources.getResourceName(R.id.proTextLayout)
                        ))
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.proImage)
                    ))
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.linearLayout)
                ))
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
            view.resources.getResourceName(R.id.bottom_guideline)
            )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set by now, because onCreateView either assigned it or threw before returning
        // a view. The listener receives code 3 and this fragment; what it does with them is
        // defined in ActionClickListener.
        binding.upgradeButton.setOnClickListener(ActionClickListener(3, this))
    }
    companion object {
        const val defaultCode = 0
    }
}
