package base

/** A function returning R: Kotlin's own function type. */
typealias ResultSupplier<R> = Function<R>
