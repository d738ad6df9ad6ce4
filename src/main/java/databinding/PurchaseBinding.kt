package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar

/** Views of layout purchase_fragment_huawei, looked up by PurchaseFragmentHuawei. */
class PurchaseBinding(
    val root: ConstraintLayout,
    val autoRenew: FentaLinTextView,
    val contactSupportButton: FentaLinTextView,
    val continueButton: FentaLinTextView,
    val privacyPolicy: FentaLinTextView,
    val purchaseDetailsContainer: RecyclerView,
    val termsAndConditions: FentaLinTextView,
    val topToolbar: FentaLinToolBar,
)
