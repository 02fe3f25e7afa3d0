/*
 * Singleton whose only behavior is a toString returning a fixed name.
 */
package app

internal object NullRequestData {
    override fun toString() = "coil.request.NullRequestData"
}
