/*
 * Empty ViewModel subclass; it declares no state, fields or methods.
 */
package onboarding

import androidx.lifecycle.ViewModel

class OnboardingViewModel : ViewModel() {
}
