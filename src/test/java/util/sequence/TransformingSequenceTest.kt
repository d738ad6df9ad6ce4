/*
 * Counts calls to the transform to show that nothing runs until next() and that each element is
 * transformed once per pass.
 */
package util.sequence

import functions.OneArgFunction
import org.junit.Assert.*
import org.junit.Test

class TransformingSequenceTest {
    @Test
    fun transformsLazilyOncePerNext() {
        var calls = 0
        val doubled = TransformingSequence(sequenceOf(1, 2, 3), object : OneArgFunction<Int, Int> {
            override fun invoke(arg: Int): Int = (arg * 2).also { calls++ }
        })
        val iterator = doubled.iterator()
        assertEquals(0, calls)
        assertEquals(2, iterator.next())
        assertEquals(1, calls)
        // toList() walks a fresh iterator, so all three elements are transformed again: 1 + 3 = 4
        // calls.
        assertEquals(listOf(2, 4, 6), doubled.toList())
        assertEquals(4, calls)
    }
}
