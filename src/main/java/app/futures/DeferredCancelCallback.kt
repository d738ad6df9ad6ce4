package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Completion handler for deferred. A null throwable passes deferred's value to completer. Otherwise
 * completer's future is cancelled or given the throwable.
 */
class DeferredCancelCallback(
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any>,
    @JvmField val deferred: Deferred<Any>,
) : (Throwable?) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(throwable)
            }
        } else {
            completer.set(deferred.getCompleted())
        }
    }
}
