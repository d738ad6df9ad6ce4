package app.home

/** A product offered on the purchase screens. */
data class ProductItem(val sku: String)
