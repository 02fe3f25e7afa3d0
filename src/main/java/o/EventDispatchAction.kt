/*
 * Opens an event for an act code once the shared client is authenticated, clearing its cookies
 * first unless keepCookies is set, then reusing the event stored in the database or downloading a
 * new one; outcomes go to onEvent or onError.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

import kotlinx.coroutines.CoroutineScope

public final class EventDispatchAction(
    private val keepCookies: Boolean,
    private val client: PrireRoSharedWebClientImpl,
    private val actCode: String,
    private val onError: (Throwable, Int?) -> Unit,
    private val onEvent: (PrireRoEvent) -> Unit,
    private val accountName: String,
    private val accountKey: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!keepCookies) {
            client.cookieManager().cookieStore.removeAll()
        }
        // A false result ends the block before any database read or download.
        if (!client.authenticate(actCode, onError)) {
            return
        }
        val httpClient = client.httpClient()
        // A null stored event fails the act-code check below, so a download follows.
        val event: PrireRoEvent? = DatabaseTransactions.withTransaction(httpClient.database) {
            httpClient.loadStoredEvent()
        }
        // A stored event with the same act code is reused, any other act code is downloaded
        if (actCode == event?.actCode) {
            client.openEvent(event, onEvent, onError)
        } else {
            client.downloadAndStoreEvent(actCode, accountName, accountKey, onEvent, onError)
        }
    }
}
