/*
 * Sealed gesture states: idle, moving, flung with velocity, or pinned.
 */
package o

sealed class Gesture {
    object Idle : Gesture()
    class Moving(val distance: Float, val time: Long) : Gesture()
    class Flung(val velocity: Float) : Gesture()
    class Pinned(val position: Long) : Gesture()
}
