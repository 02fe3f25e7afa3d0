/*
 * Emits the CONNECTED connection event on the manager's event flow.
 */
package o

class EmitConnectionLambda(private val manager: VideoCallManager) {

    suspend operator fun invoke() {
        manager.eventFlow.emit(VideoCallManager.ConnectionEvent.CONNECTED)
    }
}
