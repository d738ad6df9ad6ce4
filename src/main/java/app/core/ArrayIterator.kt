/*
 * Read-only iterator that walks an array front to back using a public cursor.
 */
package app.core

import java.util.NoSuchElementException

class ArrayIterator<T>(val items: Array<T>) : kotlin.collections.Iterator<T> {
    var index: Int = 0

    override fun hasNext(): Boolean {
        return index < items.size
    }

    override fun next(): T {
        try {
            val current = index
            index = current + 1
            return items[current]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed call leaves index at items.size; for example, with
            // size 2 the index stays 2 after throwing.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
