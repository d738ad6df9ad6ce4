/*
 * Passed to CallbackToFutureAdapter.getFuture. On attach it registers DeferredCancelCallback on
 * the deferred, and the returned tag labels the future in its toString.
 */
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

/** Completes a future's completer from the deferred; the tag names the future. */
class DeferredAdapter(
    private val deferred: Deferred<Any>,
    private val tag: String,
) : CallbackToFutureAdapter.Resolver<Any> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        deferred.invokeOnCompletion(DeferredCancelCallback(completer, deferred))
        return tag
    }
}
