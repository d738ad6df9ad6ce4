package com.fentalin.app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalin.app.ui.utils.FentaLinTextView

/** Views of layout activity_onboarding4, looked up by OnboardingPage4Fragment. */
class OnboardingFourBinding(val root: ConstraintLayout, val onBoarding4desc: FentaLinTextView)
