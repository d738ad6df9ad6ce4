/*
 * Process-wide slot for one SharedPreferences instance, null until something assigns it.
 */
package preferences

import android.content.SharedPreferences

object PreferencesHolder {
    @JvmField
    var preferences: SharedPreferences? = null
}
