/*
 * Returns a new zero Dp value each time it is invoked.
 */
package o

import androidx.compose.ui.unit.Dp as DpFactory

/**
 * Сапплаер для [ScrollSession<DpFactory>]
 */
object ZeroDpSupplier : () -> DpFactory {
    override fun invoke(): DpFactory = DpFactory(0f)
}
