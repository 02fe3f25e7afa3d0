/*
 * Asks the repository's provider for its token store and calls write on it.
 */
package o

suspend fun write(liveStreamRepository: LiveStreamRepository) =
    liveStreamRepository.tokenStoreProvider.tokenStore().write()
