/*
 * Holds a close listener that counts down a tracker's outstanding items and releases the tracker
 * once it is closed and none remain. Its companion builds a modifier that reports taps and press
 * interactions, or returns the modifier unchanged when disabled. The modifier keeps its scope and
 * press holder across recompositions.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.coroutines.EmptyCoroutineContext

class ReleaseCountListener(@JvmField val tracker: ReleaseTracker) : ForwardingItem.OnCloseListener {
    // One item fewer is outstanding; finish a pending close once none are left.
    override fun onClosed(item: Item) = synchronized(tracker.lock) {
        tracker.outstanding--
        if (tracker.closed && tracker.outstanding == 0) {
            tracker.release()
        }
    }

    companion object {
        @JvmStatic
        fun tapPressModifier(
            modifier: BeyondBoundsContext,
            interactions: FragmentStrictMode.RemoteActionCompatParcelizer?,
            enabled: Boolean,
            onTap: (PointerPosition) -> Unit,
        ): BeyondBoundsContext = if (enabled) ModifierFactory.composed(modifier) {
            _, composer, _ ->
            composer.startGroup(-102778667)
            composer.startGroup(773894976)
            composer.startGroup(-492369756)
            // rememberedValue returns the empty marker only on first composition, so the scope is
            // created once and reused on later recompositions.
            var scopeHolder = composer.rememberedValue()
            if (scopeHolder === Composer.empty()) {
                scopeHolder = ComposeScopeHolder(PointerUpAwaiter.createScope(EmptyCoroutineContext, composer))
                composer.updateRememberedValue(scopeHolder)
            }
            composer.endGroup()
            val composeScope = (scopeHolder as ComposeScopeHolder).scope
            composer.endGroup()
            composer.startGroup(-492369756)
            var pressedHolder = composer.rememberedValue()
            if (pressedHolder === Composer.empty()) {
                pressedHolder = ScrollableStateHolder.newState(null, null)
                composer.updateRememberedValue(pressedHolder)
            }
            composer.endGroup()
            @Suppress("UNCHECKED_CAST")
            val pressed = pressedHolder as BooleanCallback<PressInteraction.Press>
            // Reading onTap through this state lets the long-running gesture call the latest
            // lambda without restarting pointer input.
            val callback = StateRemembering.rememberUpdatedState(onTap, composer)
            PointerUpAwaiter.disposableEffect(interactions, PressDisposeEffect(pressed, interactions), composer)
            val result = PointerInput.pointerInput(BeyondBoundsContext, interactions) {
                PressGesture(composeScope, pressed, interactions, callback).invokeSuspend(this)
            }
            composer.endGroup()
            result
        } else modifier
    }
}
