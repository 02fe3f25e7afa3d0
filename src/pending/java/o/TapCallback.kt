/*
 * Forwards each tap to whatever lambda the holder contains at that moment.
 */
package o

internal class TapCallback(
    private val onTap: ReadableList<(PointerPosition) -> Unit>
) : (PointerPosition) -> Unit {
    override fun invoke(position: PointerPosition) {
        onTap.get().invoke(position)
    }
}
