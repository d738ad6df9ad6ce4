/*
 * Reads the first generic interface of the object's class and strips the kotlin.jvm.functions.
 * prefix, e.g. leaving Function1<java.lang.String, kotlin.Unit>.
 */
package app.core

/** Renders a function object as the function type that it implements. */
object FunctionRenderer {
    fun render(function: Any): String =
        function.javaClass.genericInterfaces[0].toString().removePrefix("kotlin.jvm.functions.")
}
