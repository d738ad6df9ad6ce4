package app.home

/** A product offered on the purchase screens. */
class ProductItem(val sku: String)
