/*
 * On dispose, removes one animation state from its transition's animation list.
 */
package o

class ZoomResetCallback(private val start: RepeatingTransition,
                        private val state: RepeatingTransition.AnimationState<*, *>) : DraggableCallback {
    override fun onDispose() {
        val animations = start.animations
        val index = animations.indexOf(state)
        // A missing state leaves the list unchanged.
        if (index >= 0) {
            animations.removeAt(index)
        }
    }
}
