package functions

import base.ResultSupplier

/**
 * Declares no invoke of its own, so only the ResultSupplier contract applies.
 */
interface FourArgFunction<P1, P2, P3, P4, R> : ResultSupplier<R> {}
