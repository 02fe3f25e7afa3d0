/*
 * Draws the send icon with a fixed label for each colour card, unless the composer reports that
 * nothing changed and lets the group be skipped.
 */
package o

import com.prirero.watkins.R

internal class ColorCardClickAction(
    private val label: String
) : (CardColor, UiComposer, Int) -> Unit {

    override fun invoke(color: CardColor, composer: UiComposer, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0x51 xor 0x10) == 0 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            IconRenderer.show(DrawableResolver.load(R.drawable.send, composer), label, null, 0L, composer, 8, 12)
        }
    }
}
