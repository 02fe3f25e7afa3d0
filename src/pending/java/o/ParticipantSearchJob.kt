/*
 * Runs the participants search app script, sending a null term as an empty string, then adds the
 * returned recipients missing from recipientsById to the adapter, refreshes it and opens the
 * drop-down.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

internal suspend fun ParticipantSearch.searchParticipants(
    searchTerm: String?
) {
  // Get the list of recipients for the search term.
  AppScriptInfo("chats/participants_search", mapOf("searchTerm" to (searchTerm ?: "")))
      .let {
        // If this flow emits nothing or more than one list, singleOrNull yields null, so nothing
        // is added or refreshed.
        AppScripts.executor().executeAppScriptFlow<List<Map<String, Any>>>(it)
      }
      .onEach {
        // Clearing on each emission leaves only the latest results.
        adapter?.clear()
        applyResults(searchTerm)
      }.singleOrNull()?.forEach {
        // Add the recipient.
        Recipient(it, (navDoc!! as MessageNavDoc).participantList.mustacheTemplates).run {
          if (!recipientsById.containsKey(id)) {
            adapter?.add(this)
          }
        }
      }?.let {
        // Refresh the list and show the suggestions.
        adapter?.notifyDataSetChanged()
        // The drop-down opens only in the callback that runs after a null filter.
        adapter?.filter?.filter(null) { binding.searchBar.searchInput.showDropDown() }
      }
}
