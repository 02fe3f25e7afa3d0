/*
 * Feeds each emitted details value into the conversation's shared id map, then signals the update.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

// Rebuilds the participant lookup by id whenever new conversation details arrive
internal class ParticipantCollector(
    private val conversation: ConversationParticipants
) : FlowCollector<MessageNavDoc.ConversationDetails> {
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        // Clearing first drops participants absent from the new details.
        ConversationParticipants.participantsById(
            conversation
        ).clear()

        // A repeated id keeps the last participant, and an empty list leaves the map empty.
        value.participants.forEach {
            ConversationParticipants.participantsById(
                conversation
            ).let { participants ->
                participants[it.id] = it
            }
        }

        // Runs only after the rebuild, so listeners see the complete map.
        ConversationParticipants.notifyParticipantsUpdated()
        conversation.refreshParticipants()
    }
}
