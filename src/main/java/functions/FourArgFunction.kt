package functions

/**
 * Declares no invoke of its own, so only the Function contract applies.
 */
interface FourArgFunction<P1, P2, P3, P4, R> : Function<R> {}
