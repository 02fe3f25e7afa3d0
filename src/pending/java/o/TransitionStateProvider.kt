/*
 * Exposes the current TransitionState to callers.
 */
package o

interface TransitionStateProvider {
    fun transitionState(): TransitionState
}
