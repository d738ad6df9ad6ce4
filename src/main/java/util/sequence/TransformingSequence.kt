/*
 * Lazily maps a sequence: each iterator call makes a fresh source iterator, and each next applies
 * transform to one element, so exhaustion and exceptions pass through unchanged.
 */
package util.sequence

import functions.OneArgFunction

class TransformingSequence<T, R>(
    val sequence: Sequence<T>,
    val transform: OneArgFunction<T, R>
) :
    Sequence<R> {
    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            val iterator: Iterator<T> = sequence.iterator()
            override fun next(): R {
                return transform.invoke(iterator.next())
            }

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }
        }
    }
}
