/*
 * Each collect subscribes to the upstream subscriber flow and sends its lists through a
 * RecipientPairsCollector bound to the view model.
 */
package o

import com.opentok.android.Subscriber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecipientPairsFlow(
    private val upstream: Flow<List<Subscriber>>,
    private val viewModel: CardDetailsViewModel
) : Flow<List<Pair<String, String>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String, String>>>) {
        upstream.collect(RecipientPairsCollector(collector, viewModel))
    }
}
