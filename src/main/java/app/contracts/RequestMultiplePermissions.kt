/*
 * Asks for a set of runtime permissions and reports, per permission name, whether it was granted.
 * getSynchronousResult answers without launching when nothing is asked or everything is already
 * granted. Otherwise the launched request's reply is turned into a map by parseResult.
 */
package app.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(
        context: ComponentActivity,
        input: Array<String>,
    ): Intent {
        // Uses the same action and extra keys as the androidx permission contract, and parseResult
        // reads its reply from those keys.
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>,
    ): ActivityResultContract.Result<Map<String, Boolean>>? = when {
        // An empty request yields an empty map without launching anything.
        input.isEmpty() -> {
            ActivityResultContract.Result(emptyMap())
        }

        input.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
        } -> {
            // Each requested permission maps to true, and no request is launched.
            ActivityResultContract.Result(input.associateWith { true })
        }

        else -> null
    }

    override fun parseResult(
        intent: Intent?,
        resultCode: Int,
    ): Map<String, Boolean> {
        // A cancelled or non-OK reply, or a missing Intent, gives an empty map rather than all
        // false.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        if (grantResults == null || permissions == null) return emptyMap()
        // Names and codes are paired by index, and the longer array is cut to the shorter one's
        // length. For example, [A, B] with [GRANTED, DENIED] gives {A=true, B=false}. A name that
        // appears twice keeps its last value.
        return permissions.filterNotNull().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }.asIterable()).toMap()
    }
}
