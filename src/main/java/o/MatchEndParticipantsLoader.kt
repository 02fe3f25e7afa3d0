package o

import com.prirero.android.modules.meeting.data.MeetingNavDoc
import kotlinx.coroutines.flow.firstOrNull

/**
 * Loads the meeting's participants through their source loader and hands the first result to the owner.
 */
class MatchEndParticipantsLoader(
    private val repo: MeetingParticipantsModel,
    private val id: String,
) {
    suspend fun load() {
        // Throws when navDoc is null or not a MeetingNavDoc; a missing source loader just returns.
        val loader = (repo.navDoc!! as MeetingNavDoc)
            .participants
            .sourceLoader
            ?: return

        // The source loader picks the enum, JS or HTTP data source and returns null when nothing can be loaded.
        val flow = loader.load<List<Map<String, Any>>>() ?: return

        // Only the first emission is applied; an empty flow changes nothing.
        flow.firstOrNull()?.let { rawList ->
            repo.applyParticipants(id, rawList)
        }
    }
}
