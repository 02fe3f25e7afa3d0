package o

import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.ApiClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches one page of a paginated nav doc (a JSON object with its `documents` and the `bookmark`
 * of the next page) for the event the list belongs to.
 */
class NavDocFetcher(
    val event: PrireRoEvent? = EventSession.current().event,
    private val client: ApiClient = ApiClient()
) {
    suspend fun fetch(url: String): NetworkResult<Map<String, Any?>> = try {
        NetworkResult.Success(ApiClient.mapper.readValue<Map<String, Any?>>(client.request("GET", url)))
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
