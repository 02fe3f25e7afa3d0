/*
 * Declares operations over a start and end value: a merge, time-based results, a ratio and a span.
 */
package o

interface MarginBottom<V : Menu?> {
    fun merge(startValue: V, endValue: V): V

    fun scaled(time: Long, startValue: V, endValue: V): V

    fun ratio(): Float

    fun span(startValue: V, endValue: V): Long

    fun read(time: Long, startValue: V, endValue: V): V
}
