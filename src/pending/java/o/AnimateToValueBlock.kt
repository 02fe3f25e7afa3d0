package o

import kotlin.jvm.functions.Function2

class AnimateToValueBlock(private val effect: PressInteractionEffect) : Function2<ValueFilter, Long, Long?> {
    override fun invoke(it: ValueFilter, newValue: Long): Long? {
        // Returns newValue only when CanvasBlock.accepts allows it; otherwise null.
        return if (CanvasBlock.accepts(effect, newValue)) newValue else null
    }
}
