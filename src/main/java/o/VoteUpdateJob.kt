/*
 * Sends a vote toggle for one option to submitVote when useVoteApi is set, and otherwise to
 * submitLegacyVote.
 */
package o

import app.LiveStreamViewModel as VirtualSessionViewModel
class VoteUpdateJob(
    private val viewModel: VirtualSessionViewModel,
    private val optionId: String,
    private val selected: Boolean
) {
    suspend fun run() {
        // Both branches forward the selected flag unchanged; only the choice of API differs.
        when (selected) {
            true -> if (viewModel.useVoteApi) viewModel.submitVote(optionId, true) else viewModel.submitLegacyVote(optionId, true)
            false -> if (viewModel.useVoteApi) viewModel.submitVote(optionId, false) else viewModel.submitLegacyVote(optionId, false)
        }
    }
}
