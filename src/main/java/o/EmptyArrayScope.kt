/*
 * Single shared instance of ArrayScope, adding no members or state.
 */
package o

object EmptyArrayScope : ArrayScope()
