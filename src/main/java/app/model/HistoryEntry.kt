/*
 * An immutable record whose subtitle always returns its url.
 */
package app.model

/** A visited page; [timestamp] is in epoch milliseconds. */
class HistoryEntry(val title: String, val url: String, val timestamp: Long) {
    val subtitle: String get() = url
}
