/*
 * Mutable record of a key, count, label and value, all settable.
 */
package app.home

class ProductEntry(key: String, count: Int, label: String, value: String) {
    var key: String = key
    var label: String = label
    var count: Int = count
    var value: String = value
}
