/*
 * A single-method predicate deciding whether a value, possibly null, is accepted.
 */
package o

interface ValueFilter {
    fun accept(value: Any?): Boolean
}
