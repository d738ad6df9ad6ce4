package functions

import base.ResultSupplier

/**
 * Function of one argument that also acts as a ResultSupplier. invoke lets instances be called
 * like lambdas.
 */
interface OneArgFunction<P1, R> : ResultSupplier<R> {
    operator fun invoke(arg: P1) : R
}
