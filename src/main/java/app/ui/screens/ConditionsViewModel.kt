/*
 * Empty view model that the conditions screen requests but stores nothing in.
 */
package app.ui.screens

import androidx.lifecycle.ViewModel

class ConditionsViewModel : ViewModel() {

}
