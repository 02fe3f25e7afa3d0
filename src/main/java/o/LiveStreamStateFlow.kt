/*
 * Wraps the repository flow so that collecting it runs each upstream value through a
 * LiveStreamStateCollector bound to the view model; nothing happens until something collects.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LiveStreamStateFlow(
    private val upstream: Flow<LiveStreamRepositoryObject>,
    private val viewModel: LiveStreamViewModel,
) : Flow<LiveStreamUiState> {
    override suspend fun collect(collector: FlowCollector<LiveStreamUiState>) {
        upstream.collect(LiveStreamStateCollector(collector, viewModel))
    }
}
