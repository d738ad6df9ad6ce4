/*
 * Holds LiveData fields with no logic of its own, shared by fragments that obtain it at activity
 * scope; HistoryFragment writes historySelection before popping itself.
 */
package app.browser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.ArrayList

import app.items.HistoryItem
import app.model.HistoryEntry

class SharedViewModel : ViewModel() {
    val histories = MutableLiveData<ArrayList<HistoryItem>>()
    val selectedHistory = MutableLiveData<HistoryItem?>()
    val busy = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()

    val historySelection = MutableLiveData<HistoryEntry?>()
}
