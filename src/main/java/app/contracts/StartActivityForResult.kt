package app.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The input intent is launched unchanged. parseResult passes the raw intent and code to
     * ActivityResult together.
     */
    override fun createIntent(
        context: ComponentActivity,
        input: Intent,
    ): Intent = input

    override fun parseResult(
        intent: Intent?,
        resultCode: Int,
    ): ActivityResult = ActivityResult(resultCode, intent)
}
