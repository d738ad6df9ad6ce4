/*
 * Checks three executor pieces on real thread pools: DelegatingExecutorService forwarding to the
 * executor it wraps, ForwardingScheduledFuture pairing a FutureRunnable with the ScheduledFuture
 * that runs it, and the states of FutureRunnable itself. The scheduled tasks use delays of an hour
 * or more, so none of them runs while a test is checking them, and the pool is shut down at the
 * end.
 */
package app.cast

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class FuturesTest {
    /**
     * One shared instance, so assertSame can show that the task's own exception comes through and
     * not a copy.
     */
    private val boom = IllegalStateException("boom")

    @Test
    fun delegatingExecutorServiceForwardsToItsExecutor() {
        val executor = Executors.newSingleThreadExecutor()
        val service = DelegatingExecutorService(executor)
        assertEquals(42, service.submit(Callable { 42 }).get())
        // The service's string ends with the wrapped executor's string in brackets.
        assertTrue(service.toString().endsWith("[$executor]"))
        service.shutdown()
        assertTrue(executor.isShutdown)
        assertTrue(service.awaitTermination(1, TimeUnit.SECONDS))
        assertTrue(service.isTerminated)
    }

    @Test
    fun forwardingScheduledFutureCancelsBothAndForwardsDelayAndOrder() {
        val pool = ScheduledThreadPoolExecutor(1)
        val task = FutureRunnable {}
        // With an initial delay of two hours the remaining delay is about 120 minutes; the range
        // allows for time already passed, and the later task orders after the one due in one hour.
        val scheduled = pool.scheduleAtFixedRate(task, 2, 2, TimeUnit.HOURS)
        val later = ForwardingScheduledFuture(task, scheduled)
        val sooner = ForwardingScheduledFuture(FutureRunnable {}, pool.schedule(Runnable {}, 1, TimeUnit.HOURS))
        assertTrue(later.getDelay(TimeUnit.MINUTES) in 100..120)
        assertTrue(later.compareTo(sooner) > 0)
        // Cancelling the pair cancels both the task and its schedule.
        assertTrue(later.cancel(false))
        assertTrue(task.isCancelled)
        assertTrue(scheduled.isCancelled)
        // a task that has already failed is not cancelled, and neither is its schedule
        val failed = FutureRunnable { throw boom }
        assertThrows(IllegalStateException::class.java) { failed.run() }
        val kept = pool.schedule(Runnable {}, 1, TimeUnit.HOURS)
        // A task that has already failed counts as done, so cancel returns false and its schedule
        // keeps running.
        assertFalse(ForwardingScheduledFuture(failed, kept).cancel(true))
        assertFalse(kept.isCancelled)
        pool.shutdownNow()
    }

    @Test
    fun futureRunnableRunsItsTaskAndFailsWithWhatTheTaskThrows() {
        var runs = 0
        val ok = FutureRunnable { runs++ }
        ok.run()
        assertEquals(1, runs)
        // A successful run leaves the future pending, and its string shows the pending status and
        // the task.
        assertFalse(ok.isDone)
        assertTrue(ok.toString().contains("status=PENDING, info=[task=["))

        val failing = FutureRunnable { throw boom }
        // A failing run throws the task's exception itself, marks the future done, and get() wraps
        // that same exception as the cause.
        assertSame(boom, assertThrows(IllegalStateException::class.java) { failing.run() })
        assertTrue(failing.isDone)
        assertSame(boom, assertThrows(ExecutionException::class.java) { failing.get() }.cause)

        // once cancelled it stays cancelled, yet the task's failure still reaches the caller
        val cancelled = FutureRunnable { throw boom }
        cancelled.cancel(false)
        assertThrows(IllegalStateException::class.java) { cancelled.run() }
        assertTrue(cancelled.isCancelled)
    }
}
