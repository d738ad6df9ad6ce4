package com.fentalin.app.purchase.events

import kotlinx.coroutines.flow.StateFlow
import playbilling.PlayBillingService.Product

/** The product's details, for its description. */
class SkuDetailsEvent(val details: StateFlow<Product?>)

/** The product's details, for its price. */
class SkuPriceEvent(val details: StateFlow<Product?>)

/** The product's details, for its title. */
class SkuTitleEvent(val details: StateFlow<Product?>)
