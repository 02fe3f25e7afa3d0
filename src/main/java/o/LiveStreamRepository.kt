package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.StateFlow
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory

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

	/** Where the stream's tokens are kept (TokenRead/WriteCoroutine). */
	val tokenStoreProvider: TokenStoreProvider

	companion object {
		/** The JSON mapper the responses are written with. */
		val mapper = ObjectMapperFactory

		/** A response's rows, each as the JSON object it is written as. */
		fun convertRows(rows: List<*>): List<Map<String, Any?>> =
			rows.map { mapper.objectMapper().convertValue(it, object : TypeReference<Map<String, Any?>>() {}) }
	}
}
