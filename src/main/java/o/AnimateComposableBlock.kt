package o

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object AnimateComposableBlock : Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(function2: Function2<Composer, Int, Unit>, composer: Composer, num: Int) {
        var dirty = num
        // Without change bits in 0xe from the caller, they are derived here: 4 if function2
        // changed, otherwise 2.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(function2)) 4 else 2
        }
        // Skip the content when nothing changed and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            function2(composer, dirty and 0xe)
        }
    }
}
