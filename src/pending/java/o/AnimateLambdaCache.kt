package o

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object AnimateLambdaCache {
    /**
     * Built once, when this object first initializes; every caller shares this instance.
     */
    val composable: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> =
        ComposableLambda(434140383, false).apply { update(AnimateReadBlock) }

    init {
        // The second lambda instance is created but not stored.
        ComposableLambda(-34833998, false).update(AnimateWriteBlock)
    }
}
