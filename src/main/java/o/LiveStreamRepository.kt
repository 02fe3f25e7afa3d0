package o

import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes state as StateFlows, so each new collector receives the latest value at once.
 */
interface LiveStreamRepository {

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
