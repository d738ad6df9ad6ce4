/*
 * Puts the purchase fragment for this package into R.id.container of the parent manager, under one
 * tag and back stack name, so Back pops it. requireContext throws IllegalStateException when
 * called while detached.
 */
package common

import androidx.fragment.app.Fragment
import com.fentalin.tcl.R
import purchase.PurchaseFragment

/** A prompt to upgrade; its button (ButtonClickListener(2, this)) opens the purchase screen. */
class PurchasePromptFragment : Fragment() {
    fun showPurchaseFragment() {
        val purchase = PurchaseFragment.PurchaseFragmentFactory.forManufacturer(requireContext().packageName)
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, purchase, "PurchaseFragment")
            .addToBackStack("PurchaseFragment")
            .commit()
    }
}
