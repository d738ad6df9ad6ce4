/*
 * Wraps the data source and forwards every call to it. refresh and every activity result, whatever
 * its codes, lead to the same re-query of owned products.
 */
package com.fentalin.app.purchase

import android.content.Intent
import com.fentalin.app.purchase.billing.BillingDataSource

/** The app's purchases, as the billing data source reports them. */
class BillingRepository(val billingDataSource: BillingDataSource) {
    val inAppPurchaseHelper get() = billingDataSource
    val purchaseEvents get() = billingDataSource.purchaseEvents
    val isPurchased get() = billingDataSource.isPurchased

    fun refresh() = billingDataSource.refresh()

    /** Result of a billing screen (request code 2). */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = refresh()
}
