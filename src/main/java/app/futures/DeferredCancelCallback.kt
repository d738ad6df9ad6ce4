package app.futures

import java.util.concurrent.CancellationException
import se.g0_2
import u.b_2

/**
 * Completion handler for deferred. A null throwable passes deferred.g() to future. Otherwise
 * future.d is set and future.b's k is cancelled or given the throwable.
 */
class DeferredCancelCallback(
    @JvmField val future: b_2.a_2<Any>,
    @JvmField val deferred: g0_2<Any>,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                future.d = true
                future.b?.let { futureFuture ->
                    if (futureFuture.k.cancel(true)) {
                        // The a, b and c fields are cleared only when that call returns true.
                        future.a = null
                        future.b = null
                        future.c = null
                    }
                }
            } else {
                future.d = true
                future.b?.let { futureFuture ->
                    if (futureFuture.k.u(throwable)) {
                        future.a = null
                        future.b = null
                        future.c = null
                    }
                }
            }
        } else {
            future.a(deferred.g())
        }
    }
}
