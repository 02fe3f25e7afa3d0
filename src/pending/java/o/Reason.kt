/*
 * Contract for running DeltaConsumer blocks at a priority, converting values and reporting whether
 * it is active.
 */
package o

import androidx.compose.foundation.MutatePriority

interface Reason {
    suspend fun mutate(
        priority: MutatePriority,
        block: suspend DeltaConsumer.() -> Unit
    )

    fun convert(value: Float): Float
    val isActive: Boolean

    class DefaultFactory : Factory
}
