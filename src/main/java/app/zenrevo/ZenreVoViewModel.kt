/*
 * A ViewModel with no state or methods of its own.
 */
package app.zenrevo

import androidx.lifecycle.ViewModel

class ZenreVoViewModel : ViewModel()
