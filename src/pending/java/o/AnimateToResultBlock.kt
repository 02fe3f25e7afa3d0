package o

import kotlin.jvm.functions.Function1

object AnimateToResultBlock : Function1<SnackbarLambda, Unit> {
    /**
     * Accepts any result and does nothing with it.
     */
    override fun invoke(result: SnackbarLambda) {}
}
