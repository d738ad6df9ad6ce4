package zd

/** A function returning R: Kotlin's own function type. */
typealias a_2<R> = Function<R>
