package o

import androidx.fragment.app.strictmode.FragmentStrictMode

// Ends the remembered press as released or cancelled and clears it.
internal class PressLaunchSecond(
    private val pressed: BooleanCallback<PressInteraction.Press>,
    private val released: Boolean,
    private val interactions: FragmentStrictMode.RemoteActionCompatParcelizer?,
) {
    suspend fun invokeSuspend() {
        // Emits nothing when no press is remembered; release only if the pointer went up.
        pressed.get()?.let {
            interactions?.read(if (released) {
                PressInteraction.Release(it)
            } else PressInteraction.Cancel(it))
            pressed.set(null)
        }
    }
}
