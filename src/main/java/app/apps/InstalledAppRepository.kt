/*
 * Fills apps from the renderer manager's two alias tables, skipping the app's own receiver and any
 * app already listed, so calling loadApps again adds only new apps.
 */
package app.apps

import app.devices.RendererManager
import app.home.ProductEntry
import java.util.Locale

/**
 * The receiver apps for other TV makers, taken from the alias tables: key is the app name, label
 * the first alias naming it and value that alias as a maker's name.
 */
object InstalledAppRepository {
    val apps: MutableList<ProductEntry> = ArrayList()

    fun loadApps() {
        val rendererManager = RendererManager.getInstance()
        // listOfNotNull skips a missing table. Manufacturer aliases are read first, so their alias
        // becomes the label when both tables name an app.
        for (table in listOfNotNull(rendererManager.manufacturerAliases, rendererManager.aliases)) {
            for ((alias, app) in table) {
                if (app != RendererManager.OWN_APP && apps.none { it.key == app }) {
                    apps.add(ProductEntry(app, 1, alias, alias.replaceFirstChar { it.titlecase(Locale.ROOT) }))
                }
            }
        }
    }
}
