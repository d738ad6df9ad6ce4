/*
 * Checks that asListenableFuture mirrors a CompletableDeferred: the future is pending until the
 * deferred completes, returns its value from get, wraps a failure in an ExecutionException whose
 * cause keeps the original message, and reports cancellation when the deferred is cancelled.
 */
package app.futures

import java.io.IOException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.*
import org.junit.Test

class DeferredListenableFutureTest {
    @Test
    fun futureFollowsTheDeferred() {
        val value = CompletableDeferred<Any>()
        val future = value.asListenableFuture()
        assertFalse(future.isDone)
        value.complete("done")
        assertEquals("done", future.get())

        val failed = CompletableDeferred<Any>()
        val failedFuture = failed.asListenableFuture()
        failed.completeExceptionally(IOException("lost"))
        assertEquals("lost", assertThrows(ExecutionException::class.java) { failedFuture.get() }.cause!!.message)

        val cancelled = CompletableDeferred<Any>()
        val cancelledFuture = cancelled.asListenableFuture()
        cancelled.cancel()
        assertTrue(cancelledFuture.isCancelled)
    }
}
