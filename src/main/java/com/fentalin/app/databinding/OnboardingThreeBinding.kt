package com.fentalin.app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalin.app.ui.utils.FentaLinTextView

/** Views of layout activity_onboarding3, looked up by OnboardingPage3Fragment. */
class OnboardingThreeBinding(val root: ConstraintLayout, val upgradeButton: FentaLinTextView)
