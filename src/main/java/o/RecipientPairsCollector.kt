/*
 * Maps each subscriber list to the id and name pairs shown on the details screen and passes them
 * to the downstream collector.
 */
package o

import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.flow.FlowCollector

class RecipientPairsCollector(
    private val collector: FlowCollector<List<Pair<String, String>>>,
    private val viewModel: CardDetailsViewModel
) :
    FlowCollector<List<Subscriber>> {
    // Screen-share streams are left out and the current user is put first.
    override suspend fun emit(value: List<Subscriber>) {
        collector.emit(
            value.filter { it.stream?.streamVideoType != Stream.StreamVideoType.StreamVideoTypeScreen }
                .map {
                    // Each subscriber needs an entry in the source's nameMap. A missing entry
                    // gives null, and the cast to Pair throws.
                    CardDetailsViewModel.placeholderOf(viewModel).nameMap.value[it] as Pair<String, String>
                }
                .toMutableList()
                .apply {
                    add(0,
                        CardDetailsViewModel.repoOf(viewModel).event.user?.id.orEmpty() to CardDetailsViewModel.youLabelOf(viewModel))
                }
        )
    }
}
