/*
 * Supplies a new Compose state holder that starts as false on each call.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseSupplier : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
