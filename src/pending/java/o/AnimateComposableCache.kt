package o

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object AnimateComposableCache {
    /**
     * Created once, on first access to this object, then shared.
     */
    val composable: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> =
        ComposableLambda(1894572096, false).apply { update(AnimateComposableBlock) }
}
