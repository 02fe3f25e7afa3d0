package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes state as StateFlows, so each new collector receives the latest value at once.
 */
interface LiveStreamRepository {

	/**
	 * The requests (as `api` and as `apiService`) and the event the live stream belongs to.
	 */
	val api: EventApi

	val apiService: EventApi

	val prireRoEvent: PrireRoEvent

	/**
	 * State flow with the livestream information.
	 */
	val liveStream: StateFlow<LiveStreamRepositoryObject>

	val isLoading: StateFlow<Boolean>

	suspend fun submit(id: String, answer: Boolean): NetworkResult<*>

	fun refresh()

	/**
	 * Requests presenting the bottom sheet with the given [BottomSheetContent].
	 */
	fun showBottomSheet(content: BottomSheetContent)

	suspend fun loadPage(tag: String): NetworkResult<*>

	fun onPageLoaded(url: String)
}
