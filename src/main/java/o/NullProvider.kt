/*
 * A singleton function object that always returns null when invoked.
 */
package o

internal object NullProvider : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
