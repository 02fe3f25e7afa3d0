// NavDirectionsType.SntpResponseCacheImpl, as the first commit nests it in NavDirectionsType.kt. It copies
// kronos's own cache, whose interface is internal and whose response constructor and fields are
// package-private there, so it cannot compile outside kronos; nothing uses it.
package com.prirero.android

import com.lyft.kronos.internal.ntp.SntpClient
import common.Clock
import common.SntpResponseCache
import common.SyncResponseCache

    // Keeps the last SNTP response in a SyncResponseCache.
    open class SntpResponseCacheImpl(private val syncResponseCache: SyncResponseCache, private val deviceClock: Clock) : SntpResponseCache {

        /**
         * Locks the same monitor as update, so a clear cannot land partway through a write.
         */
        override fun clear() {
            synchronized(this) {
                syncResponseCache.clear()
            }
        }

        override fun get(): SntpClient.Response? {
            val currentTime = syncResponseCache.currentTime
            // A cached response whose elapsed time is 0 reads back as empty.
            val elapsedTime = syncResponseCache.elapsedTime
            val currentOffset = syncResponseCache.currentOffset
            // An elapsed time of 0 means that nothing has been cached yet
            return if (elapsedTime == 0L) null else SntpClient.Response(currentTime, elapsedTime, currentOffset, deviceClock)
        }

        override fun update(response: SntpClient.Response) {
            // All three fields are written under one lock so clear never interleaves with them.
            synchronized(this) {
                syncResponseCache.currentTime = response.deviceCurrentTimestampMs
                syncResponseCache.elapsedTime = response.deviceElapsedTimestampMs
                syncResponseCache.currentOffset = response.offsetMs
            }
        }
    }
