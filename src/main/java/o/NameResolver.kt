/*
 * Functional interface that maps any value to a name, or null when there is none.
 */
package o

fun interface NameResolver {

    fun resolveName(value: Any): String?
}
