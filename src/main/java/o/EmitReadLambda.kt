/*
 * Emits the READ event on the manager's shared event flow.
 */
package o

class EmitReadLambda(private val manager: VideoCallManager) {

    suspend operator fun invoke() {
        manager.eventFlow.emit(VideoCallManager.ReadEvent.READ)
    }
}
