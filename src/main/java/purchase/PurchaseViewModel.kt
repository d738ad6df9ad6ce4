package purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentalin.app.purchase.BillingRepository

/** ViewModel for the purchase screen. */
class PurchaseViewModel(val repository: BillingRepository) : ViewModel() {

    /**
     * ViewModelProvider cannot pass constructor arguments itself, so this factory supplies the
     * shared BillingRepository.
     */
    class PurchaseViewModelFactory(val repository: BillingRepository) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class PurchaseViewModel is assignable to, including ViewModel itself, also
            // yields a PurchaseViewModel.
            if (modelClass.isAssignableFrom(PurchaseViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PurchaseViewModel(repository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
