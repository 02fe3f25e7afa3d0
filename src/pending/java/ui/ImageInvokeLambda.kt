/*
 * Tap callback that ignores the pointer position and runs onClick.
 */
package ui

internal class ImageInvokeLambda(
    private val onClick: Function0<Unit>
) : (PointerOffset) -> Unit {

    override fun invoke(pointerOffset: PointerOffset) {
        onClick.invoke()
    }
}
