/*
 * Puts the purchase fragment chosen for this package into R.id.container of the parent manager,
 * under the same tag and back stack name, so Back restores the previous screen.
 */
package app.zenrevo

import android.view.View
import androidx.fragment.app.Fragment
import com.fentalin.tcl.R
import purchase.PurchaseFragment

/** Opens the purchase screen, under the back stack name HomeActivity pops once bought. */
class UpgradeClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val purchase = PurchaseFragment.PurchaseFragmentFactory.forManufacturer(fragment.requireContext().packageName)
        fragment.parentFragmentManager.beginTransaction().replace(R.id.container, purchase, "PurchaseFragment")
            .addToBackStack("PurchaseFragment").commit()
    }
}
