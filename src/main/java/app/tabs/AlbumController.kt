/*
 * Implementations are driven only through activate and deactivate; neither call takes arguments or
 * returns a value.
 */
package app.tabs

/** A tab's page as the browser shows it (a NinjaWebView). */
interface AlbumController {
    fun activate()
    fun deactivate()
}
