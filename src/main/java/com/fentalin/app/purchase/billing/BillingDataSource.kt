/*
 * Keeps a details flow and a purchase-state flow for each Play product id, both built once from
 * the products that the billing service returns on connect. Purchases reach onPurchasesUpdated
 * from the service or from refresh. Each such call marks the products purchased, records the
 * preference, closes the purchase-page flag and emits the ids. No method here sets a product back
 * to unpurchased.
 */
package com.fentalin.app.purchase.billing

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import playbilling.PlayBillingService
import preferences.PreferencesHolder

enum class SkuState { UNPURCHASED, PURCHASED }

/**
 * The app's side of the Play billing service: product details, the state of each product and the
 * purchases it reports. A reported purchase sets INAPPPURCHASE.
 */
class BillingDataSource : PlayBillingService.Listener {
    private val products = PlayBillingService.connect(this)
    val skuDetailsMap = products.associate { it.sku to MutableStateFlow<PlayBillingService.Product?>(it) }
    val stateSkuStateMap = products.associate { it.sku to MutableStateFlow(SkuState.UNPURCHASED) }
    /** Emits the products of each new purchase. */
    val purchaseEvents = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    /** True until a purchase is reported. */
    val canGoToPurchasePage = MutableLiveData(true)

    /**
     * Evaluated on every read, and true as soon as any product is marked purchased.
     */
    val isPurchased get() = stateSkuStateMap.values.any { it.value == SkuState.PURCHASED }

    fun launchBillingFlow(activity: Activity, sku: String, vararg upgradeSkus: String) {
        PlayBillingService.launchBillingFlow(sku, upgradeSkus.firstOrNull())
    }

    /** A billing screen returned: re-read what the account owns. */
    fun getBillingClientPurchaseSate(purchaseState: Int, sku: String, resultCode: Int) {
        refresh()
    }

    fun refresh() {
        // An unknown id gives null, which never equals UNPURCHASED, so it is dropped. Products
        // already purchased are dropped too, so a repeated refresh emits nothing.
        val owned = PlayBillingService.queryPurchases().filter { stateSkuStateMap[it]?.value == SkuState.UNPURCHASED }
        if (owned.isNotEmpty()) onPurchasesUpdated(owned)
    }

    override fun onPurchasesUpdated(skus: List<String>) {
        skus.forEach { stateSkuStateMap[it]?.value = SkuState.PURCHASED }
        PreferencesHolder.preferences?.edit()?.putBoolean("INAPPPURCHASE", true)?.commit()
        canGoToPurchasePage.postValue(false)
        // With no collector the list is not kept; with a collector whose one buffer slot is still
        // full, tryEmit returns false and drops the list.
        purchaseEvents.tryEmit(skus)
    }
}
