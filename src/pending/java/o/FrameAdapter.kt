/*
 * Forwards each frame time to PointerSession.onFrame for the stored session.
 */
package o

internal class FrameAdapter(private val receiver: PointerSession) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        PointerSession.onFrame(receiver, frameTimeNanos)
    }
}
