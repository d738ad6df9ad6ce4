/*
 * Aliases only: each name has exactly its target's type.
 */
package app.browser

/** The names the browser screen gives its selected-TV observer and its more-menu listener (switch id 0). */
typealias DeviceObserver = FragmentObserver
typealias MoreMenuClickListener = ClickListener
