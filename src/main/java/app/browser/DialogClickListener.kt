package app.browser

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import app.search.SearchFragment

/**
 * The code decides the type of owner: 0 is BrowserFragment, 1 is SearchFragment, and any other value
 * is a purchase.PurchaseFragment. A mismatch throws ClassCastException.
 */
class DialogClickListener(val owner : Fragment, val code : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(code) {
            0 -> {
                val browser = owner as BrowserFragment
                browser.openUrl("Castwave Popular content", "https://www.castwave.example/")
            }
            1 -> {
                val search = owner as SearchFragment
                // requireActivity and requireView throw if the fragment is detached or has no
                // view.
                val imm = search.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(search.requireView().windowToken, 0)
            }
            else -> {
                val purchaseFragment = owner as purchase.PurchaseFragment
                purchaseFragment.showPrivacyPolicy()
            }
        }
    }
}
