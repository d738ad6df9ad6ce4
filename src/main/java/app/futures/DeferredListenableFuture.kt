package app.futures

import se.h0_2
import u.b_2

/**
 * Wraps the receiver in DeferredAdapter, passing a string that names this function.
 */
fun h0_2.asListenableFuture(): b_2.d_2<*> = b_2.a(DeferredAdapter(this, "Deferred.asListenableFuture"))
