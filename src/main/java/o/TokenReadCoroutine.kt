/*
 * Delegates to the token store from the repository's provider, passing url and authToken
 * unchanged.
 */
package o

suspend fun read(liveStreamRepository: LiveStreamRepository, url: String, authToken: String) =
    liveStreamRepository.tokenStoreProvider.tokenStore().read(url, authToken)
