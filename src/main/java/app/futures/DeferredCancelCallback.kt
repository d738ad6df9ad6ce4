package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Completion handler for deferred. A null throwable passes deferred's value to future. Otherwise
 * future is cancelled or given the throwable.
 */
class DeferredCancelCallback(
    @JvmField val future: CallbackToFutureAdapter.Completer<Any>,
    @JvmField val deferred: Deferred<Any>,
) : (Throwable?) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                future.setCancelled()
            } else {
                future.setException(throwable)
            }
        } else {
            future.set(deferred.getCompleted())
        }
    }
}
