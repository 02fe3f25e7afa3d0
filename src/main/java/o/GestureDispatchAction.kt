/*
 * Runs an animation of the given text, using the duration of the holder's second item and flags
 * computed by ConfigHolder, unless the composer can skip the group.
 */
package o

internal class GestureDispatchAction(
    private val holder: ItemHolder,
    private val text: String
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0xb xor 2) == 0 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // Needs at least two items in the holder, or the index lookup throws.
            val item = holder.items[1]
            val duration = item.duration
            val compositeFlags = ConfigHolder.computeFlags()

            AnimationRunner.animate(
                text, null, duration, 0L, null, null, null, 0L, null, null, 0L,
                compositeFlags, false, 1, null, null, composer, 6, 3136, 55290
            )
        }
    }
}
