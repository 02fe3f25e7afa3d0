/*
 * Wraps three preference files. Retry entries are keyed per event and store its eid, failed
 * deletions map a pid to an eid, and the failed deletions can be read back as one map.
 */
package o

import android.content.SharedPreferences
import com.prirero.android.domain.data.model.PrireRoEvent
import common.ServiceLocator

/**
 * Keeps push token state in three preference files: tokens, pending retries and failed deletions.
 */
class PushTokenStore private constructor(
        @JvmField val pushPrefs: SharedPreferences,
        @JvmField val retryPrefs: SharedPreferences,
        @JvmField val deletePrefs: SharedPreferences
) {
    companion object {
        /**
         * Builds the key of a retry entry from the event's eid and pid.
         */
        @JvmStatic
        fun buildKey(event: PrireRoEvent): String {
            // Joins eid, pid and the provider's suffix with no separator, so saving the same event
            // again overwrites its entry.
            return event.eid + event.pid + (KeySuffixProvider.suffix())
        }
    }

    /**
     * The Byte argument only selects this overload, and its value is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(cnst: Byte) : this(
            ServiceLocator.preferences("push_token_preferences"),
            ServiceLocator.preferences("push_token_retry_preferences"),
            ServiceLocator.preferences("push_token_delete_failed_preferences"))

    constructor() : this(0)

    fun saveRetry(event: PrireRoEvent) {
        val key = buildKey(event)
        // apply() updates memory at once and writes to disk in the background, without reporting a
        // write failure.
        retryPrefs.edit().putString(key, event.eid).apply()
    }

    fun saveDeleteFailed(pid: String, eid: String) {
        // Keyed by pid, so a later failure for the same pid replaces the earlier eid.
        deletePrefs.edit().putString(pid, eid).apply()
    }

    class Entry(
            @JvmField var key: String?,
            @JvmField var value: String?,
            @JvmField var extra: String?,
            @JvmField var extra2: String?,

            @JvmField var state: EntryState?,

            @JvmField var extra3: String?,
            @JvmField var extra4: String?,

            @JvmField var extra5: String?,
            @JvmField var count: Int
    ) {
        private constructor() : this(null, null, null, null, null, null, null, null, 0)
    }
    /**
     * Returns null instead of throwing if reading the preferences fails.
     */
    fun deleteFailedEntries(): Map<String, *>? {
        return try {
            deletePrefs.all
        } catch (e: Exception){
            null
        }
    }
}
