package o

import androidx.fragment.app.strictmode.FragmentStrictMode

// Cancels any press still pending, then emits and remembers a new press at the given position.
internal class PressLaunchFirst(
    private val pressed: BooleanCallback<PressInteraction.Press>,
    private val position: PointerPosition,
    private val interactions: FragmentStrictMode.RemoteActionCompatParcelizer?,
) {
    suspend fun invokeSuspend() {
        // A press left from an earlier gesture is cancelled first, so two presses are never open
        // at once.
        pressed.get()?.let {
            interactions?.read(PressInteraction.Cancel(it))
            pressed.set(null)
        }
        val press = PressInteraction.Press(position)
        interactions?.read(press)
        pressed.set(press)
    }
}
