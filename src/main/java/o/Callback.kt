/*
 * Single-method interface for a callback that takes no arguments and returns nothing.
 */
package o

interface Callback {
    fun call()
}
