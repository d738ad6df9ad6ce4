/*
 * Three event types, each carrying a live product-details flow whose current value may be null;
 * they differ only by type.
 */
package com.fentalin.app.purchase.events

import kotlinx.coroutines.flow.StateFlow
import playbilling.PlayBillingService.Product

/** The purchase screen's events, each with the details of a product. */
class SkuDetailsEvent(val details: StateFlow<Product?>)

class SkuPriceEvent(val details: StateFlow<Product?>)

class SkuTitleEvent(val details: StateFlow<Product?>)
