/*
 * Forwards each received Boolean straight into the wrapped flag callback.
 */
package o

internal class BooleanFlagAction(
    private val flag: BooleanCallback<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        flag.set(value)
    }
}
