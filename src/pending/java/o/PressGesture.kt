/*
 * Connects pointer input to press tracking. Each call builds a PressCollector over the shared
 * scope and pressed holder, then runs tap-and-press detection, which sends presses to the
 * collector and taps to the current onTap.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope

internal class PressGesture(
    private val scope: CoroutineScope,
    private val pressed: BooleanCallback<PressInteraction.Press>,
    private val interactions: FragmentStrictMode.RemoteActionCompatParcelizer?,
    private val onTap: ReadableList<(PointerPosition) -> Unit>
) {
    suspend fun invokeSuspend(pointer: PointerScope) {
        val collector = PressCollector(
            scope,
            pressed,
            interactions,
        )
        TapGestures.detectTapAndPress(
            pointer,
            { position -> collector.invokeSuspend(this, position) },
            TapCallback(onTap),
        )
    }
}
