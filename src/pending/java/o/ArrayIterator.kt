/*
 * Iterates over an array in both directions, leaving bounds to the inherited hasNext and
 * hasPrevious checks.
 */
package o

import java.util.NoSuchElementException

class ArrayIterator<T>(private val array: Array<T>, index: Int, limit: Int) :
    IndexedListIterator<T>(index, limit) {

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        return array[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        // Pre-decrement pairs with the post-increment in next, so next then previous return the
        // same element.
        return array[--index]
    }
}
