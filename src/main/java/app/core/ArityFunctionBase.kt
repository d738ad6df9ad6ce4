/*
 * Serializable function base with a fixed argument count; toString delegates to FunctionRenderer.
 */
package app.core

import java.io.Serializable

abstract class ArityFunctionBase<R>(val arity: Int) : ArityFunction<R>, Serializable {
    final override fun arity(): Int = arity

    final override fun toString(): String = FunctionRenderer.render(this)
}
