package com.fentalin.app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.app.ui.utils.FentaLinToolBar

/** Views of layout purchase_fragment, looked up by app.ui.screens.PurchaseFragment. */
class PurchaseFragmentBinding(
    val root: ConstraintLayout,
    val continueButton: FentaLinTextView,
    val divider1: View,
    val privacyPolicy: FentaLinTextView,
    val purchaseDetailsContainer: RecyclerView,
    val termsAndConditions: FentaLinTextView,
    val topToolbar: FentaLinToolBar,
)
