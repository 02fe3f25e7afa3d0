package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.concurrent.futures.CallbackToFutureAdapter

internal object RememberedAdapterHolder {

    private val localSlot = LocalProvider.create<ModalBottomSheetSlot?> { null }

    /**
     * The slot provided through [localSlot], or else an adapter remembered for the current [SubcomposeRoot].
     */
    @Composable
    fun rememberAdapter(): ModalBottomSheetSlot? {
        // A slot provided through localSlot wins; null when neither it nor a root exists.
        return localSlot.current
            ?: (LocalLayoutDirection.current as SubcomposeRoot?)?.let { adapter ->
                remember(adapter) {
                    CallbackToFutureAdapter(adapter)
                } as ModalBottomSheetSlot
            }
    }
}
