package app.core

import zd.a_2

interface ArityFunction<R> : a_2<R> {
    /**
     * Number of parameters this function takes.
     */
    fun arity(): Int
}
