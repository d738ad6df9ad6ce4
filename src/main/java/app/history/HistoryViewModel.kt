/*
 * An empty ViewModel with no state, obtained per HistoryFragment instance.
 */
package app.history

import androidx.lifecycle.ViewModel

class HistoryViewModel : ViewModel()
