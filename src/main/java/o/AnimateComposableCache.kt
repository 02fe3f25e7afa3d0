package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object AnimateComposableCache {
    /**
     * Created once, on first access to this object, then shared.
     */
    @Suppress("UNCHECKED_CAST")
    val composable: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> =
        composableLambdaInstance(1894572096, false, AnimateComposableBlock) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>
}
