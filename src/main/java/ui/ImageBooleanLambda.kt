/*
 * Adapts a Unit callback into one that runs it, then reports true.
 */
package ui

internal class ImageBooleanLambda(
    private val getOnClick: Function0<Unit>
) : () -> Boolean {

    override fun invoke(): Boolean {
        getOnClick.invoke()
        return true
    }
}
