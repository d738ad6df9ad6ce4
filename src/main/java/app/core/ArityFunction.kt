/*
 * Contract for a function value that also reports its argument count.
 */
package app.core

interface ArityFunction<R> : Function<R> {
    fun arity(): Int
}
