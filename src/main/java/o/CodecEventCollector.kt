/*
 * Tracks begun interactions that have not yet ended and publishes whether any remain. Each Begin
 * is added to the shared list, each End removes its paired Begin, and the state is refreshed after
 * every event.
 */
package o

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Helper class that implements FlowCollector outside of the composable
internal class CodecEventCollector(
    private val list: MutableList<SurfaceConfig.ConfigType.Begin>,
    private val callback: MutableState<Boolean>
) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        when (value) {
            is SurfaceConfig.ConfigType.Begin -> {
                list.add(value)
            }
            is SurfaceConfig.ConfigType.End -> {
                // Removal matches the exact Begin instance, because Begin keeps default equality;
                // an End whose Begin is absent changes nothing.
                list.remove(value.begin)
            }
        }

        callback.value = list.isNotEmpty()
    }
}
