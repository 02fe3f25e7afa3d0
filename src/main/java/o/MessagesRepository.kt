package o

import com.prirero.android.models.result.NetworkResult
import common.ApiClient
import common.ServiceLocator

/** The conversation's repository: the app's request client, on which the open event is set. */
typealias MessagesRepository = ApiClient

/** The business card details' repository: the same request client. */
typealias AppRepository = ApiClient

/** The conversation view model's repository: the shared client that follows the open event. */
fun ServiceLocator.messagesRepository(): MessagesRepository = ApiClient.shared

/** The business card details' repository: the shared client. */
fun ServiceLocator.defaultRepo(): AppRepository = ApiClient.shared

/** A GET of [url] through [client], its JSON answer read, or the failure. */
suspend fun ApiClient.Companion.fetch(client: ApiClient, url: String): NetworkResult<Any?> = try {
    NetworkResult.Success(mapper.readValue(client.request("GET", url), Any::class.java))
} catch (e: Exception) {
    NetworkResult.Error(e)
}

/** A GET of [url] through this client, its JSON answer read, or the failure. */
suspend fun ApiClient.fetch(url: String): NetworkResult<Any?> = ApiClient.fetch(this, url)
