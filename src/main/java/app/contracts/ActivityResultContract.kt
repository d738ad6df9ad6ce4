/*
 * Typed launch contract: createIntent builds the Intent from input, getSynchronousResult may
 * answer without launching (null means launch), and parseResult maps the returned code and Intent
 * to output.
 */
package app.contracts

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {

    abstract fun createIntent(
        context: ComponentActivity,
        input: I,
    ): Intent

    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I,
    ): Result<O>? {
        return null
    }

    abstract fun parseResult(
        intent: Intent?,
        resultCode: Int,
    ): O

    class Result<T>(
        val value: T,
    )
}
