/*
 * getAddress returns null until setAddress is first called; each later call overwrites the value.
 */
package common

/**
 * The phone's Wi-Fi address as a dotted quad, stored once per process.
 */
object NetworkAddressHolder {
    private var address: String? = null

    fun getAddress(): String? = address

    fun setAddress(value: String) {
        address = value
    }
}
