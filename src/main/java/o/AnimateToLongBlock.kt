package o

import kotlin.jvm.functions.Function1

object AnimateToLongBlock : Function1<Number, Long> {
    override fun invoke(value: Number): Long {
        // Fractions truncate toward zero: 2.9 gives 2, -2.9 gives -2.
        return value.toLong()
    }
}
