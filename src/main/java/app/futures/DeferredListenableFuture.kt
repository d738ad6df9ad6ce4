/*
 * Wraps a Deferred as a ListenableFuture through CallbackToFutureAdapter, using DeferredAdapter as
 * the resolver.
 */
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

fun Deferred<Any>.asListenableFuture(): ListenableFuture<*> = CallbackToFutureAdapter.getFuture(DeferredAdapter(this, "Deferred.asListenableFuture"))
