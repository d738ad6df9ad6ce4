package app.core

import java.io.Serializable
import app.core.s_2

/**
 * Arity is fixed at construction; subclasses cannot override arity() or toString().
 */
abstract class ArityFunctionBase<R>(val arity: Int) : ArityFunction<R>, Serializable {
    final override fun arity(): Int = arity

    final override fun toString(): String = s_2.a(this)
}
