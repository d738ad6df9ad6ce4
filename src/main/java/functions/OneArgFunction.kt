package functions

/**
 * A Kotlin Function of one argument. invoke lets instances be called
 * like lambdas.
 */
interface OneArgFunction<P1, R> : Function<R> {
    operator fun invoke(arg: P1) : R
}
