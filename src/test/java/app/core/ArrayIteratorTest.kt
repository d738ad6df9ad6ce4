/*
 * Checks that ArrayIterator walks its array once, fails past the end and refuses removal, and that
 * ArityFunctionBase reports its arity and prints the function's generic interface type as its
 * string.
 */
package app.core

import functions.OneArgFunction
import org.junit.Assert.*
import org.junit.Test

class ArrayIteratorTest {
    @Test
    fun walksTheArrayOnceAndRefusesRemoval() {
        val iterator = ArrayIterator(arrayOf("a", "b"))
        assertEquals(listOf("a", "b"), listOf(iterator.next(), iterator.next()))
        // Past the end, next throws NoSuchElementException and hasNext stays false.
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
        assertFalse(iterator.hasNext())
        assertThrows(UnsupportedOperationException::class.java) { iterator.remove() }
    }

    @Test
    fun arityFunctionRendersItsType() {
        val length = object : ArityFunctionBase<Int>(1), OneArgFunction<String, Int> {
            override fun invoke(arg: String) = arg.length
        }
        assertEquals(1, length.arity())
        // The Kotlin Int shows as java.lang.Integer, the boxed type in the generic signature.
        assertEquals("functions.OneArgFunction<java.lang.String, java.lang.Integer>", length.toString())
    }
}
