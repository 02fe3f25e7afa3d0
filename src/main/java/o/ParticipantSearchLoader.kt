/*
 * Runs the participants-search app script for a term and hands the first list it emits, with the
 * term, to the owner model.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class ParticipantSearchLoader(
    private val searchTerm: String?,
    private val owner: MeetingParticipantsModel,
) {
    suspend fun load() {
        // A null term is sent to the script as an empty string, though the owner still gets the
        // original term.
        val data = mapOf(
            "searchTerm" to (searchTerm ?: ""),
        )
        val appScript = AppScriptInfo(
            "chats/participants_search",
            data,
        )

        val executor = AppScriptsProvider
            .appScriptsExecutor()

        executor.executeAppScriptFlow<List<Map<String, Any>>>(appScript)
            .flowOn(executor.dispatcher)
            .firstOrNull()?.let { list ->
                owner.applySearchResults(searchTerm, list)
            }
    }
}
