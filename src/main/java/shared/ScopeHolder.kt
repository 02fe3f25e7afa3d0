package shared

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Keeps a composition's coroutine scope in a remembered slot and cancels it when the slot is forgotten. */
class ScopeHolder(val scope: CoroutineScope) : RememberObserver {
    override fun onRemembered() = Unit

    override fun onForgotten() = scope.cancel()

    override fun onAbandoned() = scope.cancel()
}
