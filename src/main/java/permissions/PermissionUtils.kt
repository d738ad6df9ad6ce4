/*
 * Wraps permission checks and requests around one context.
 */
package permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runtime permission checks and requests; requests use request code 100. */
class PermissionUtils(private val context: Context) {

    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Same check as hasPermission under another name.
     */
    fun isGranted(permission: String) = hasPermission(permission)

    /** True when already granted; otherwise asks the user (answer under code 100) and returns false. */
    fun requestPermission(permission: String): Boolean {
        if (hasPermission(permission)) return true
        // The context must be an Activity or the cast throws. The user's answer arrives later in
        // that activity's onRequestPermissionsResult, not in this return value.
        ActivityCompat.requestPermissions(context as Activity, arrayOf(permission), 100)
        return false
    }
}
