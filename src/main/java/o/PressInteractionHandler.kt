/*
 * Composable content that emits nothing; when the changed flags report no change and the composer
 * is skipping, it jumps to the group end.
 */
package o

import androidx.compose.foundation.layout.RowScope as ContentScope
import androidx.compose.runtime.Composer as UiComposer
import kotlin.Unit

object PressInteractionHandler : Function3<ContentScope, UiComposer, Int, Unit> {
    override fun invoke(scope: ContentScope, composer: UiComposer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
