package app.browser

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import app.search.SearchFragment

/**
 * The code decides the type of obj: 0 is BrowserFragment, 1 is SearchFragment, and any other value
 * is a purchase.PurchaseFragment. A mismatch throws ClassCastException.
 */
class DialogClickListener(val obj : Fragment, val code : Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(code) {
            0 -> {
                val browser = obj as BrowserFragment
                browser.openUrl("Castwave Popular content", "https://www.castwave.example/")
            }
            1 -> {
                val search = obj as SearchFragment
                // requireActivity and requireView throw if the fragment is detached or has no
                // view.
                val imm = search.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(search.requireView().windowToken, 0)
            }
            else -> {
                val mPurchase = obj as purchase.PurchaseFragment
                mPurchase.showPrivacyPolicy()
            }
        }
    }
}
