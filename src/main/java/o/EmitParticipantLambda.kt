/*
 * Emits the PARTICIPANT event on the manager's shared event flow.
 */
package o

class EmitParticipantLambda(private val manager: VideoCallManager) {

    suspend operator fun invoke() {
        manager.eventFlow.emit(VideoCallManager.ParticipantEvent.PARTICIPANT)
    }
}
