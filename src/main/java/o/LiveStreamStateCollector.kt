/*
 * Turns each repository snapshot into a UI state, first updating the view model's overlay list and
 * its Q&A and caption fields so they are current before the built state is emitted downstream.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.FlowCollector

internal class LiveStreamStateCollector(
    private val downstream: FlowCollector<LiveStreamUiState>,
    private val viewModel: LiveStreamViewModel,
) : FlowCollector<LiveStreamRepositoryObject> {
    override suspend fun emit(value: LiveStreamRepositoryObject) {
        if (value.hardRelease) {
            viewModel.overlayItems.value += OverlayItems.hardRelease
        }

        // A null stream turns moderation off and clears the labels.
        viewModel.qnaModerationEnabled = value.stream?.qnaModerationEnabled ?: false
        viewModel.captionLabels = value.stream?.liveCaptionsLabels

        LiveStreamStates.uiState(value, viewModel.navDoc, viewModel.emptyText, viewModel.eventKey)
            .let { downstream.emit(it) }
    }
}
