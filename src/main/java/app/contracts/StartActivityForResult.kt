package app.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.a_2

class StartActivityForResult : ActivityResultContract<Intent, a_2>() {
    /**
     * The input intent is launched unchanged. parseResult passes the raw intent and code to a_2
     * together.
     */
    override fun createIntent(
        context: ComponentActivity,
        input: Intent,
    ): Intent = input

    override fun parseResult(
        intent: Intent?,
        resultCode: Int,
    ): a_2 = a_2(intent, resultCode)
}
