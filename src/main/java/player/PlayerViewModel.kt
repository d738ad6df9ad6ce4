/*
 * Empty ViewModel subclass; it declares no state, fields or methods.
 */
package player

import androidx.lifecycle.ViewModel

class PlayerViewModel : ViewModel() {
}
