/*
 * Retries a failed request unchanged through OkHttp's authenticator hook, stopping once the chain
 * of earlier responses grows past three, and records each retry attempt. A nested class keeps a
 * map of string attributes capped at 64 keys, trimming and shortening keys and values before
 * storing them and guarding every read and write with its own lock.
 */
package o

import java.util.Collections
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RetryAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Count this response together with every earlier one in the chain
        var responseCount = 1
        var r = response
        // Walks back through priorResponse links: a response with two earlier ones gives a count
        // of 3 and is still retried, while a fourth gives 4 and stops.
        while (r.priorResponse.also {
                if (it != null) {
                    r = it
                }
            } != null) {
            responseCount++
        }
        if (responseCount > 3) {
            // A null result tells OkHttp to stop authenticating and return the failed response to
            // the caller.
            return null
        }
        // Locking on this authenticator means concurrent failures record their retries one at a
        // time.
        synchronized(this) {
            try {
                RetryTracker.instance().record()
                // The rebuilt request carries the same URL, headers and body, so it is resent as
                // it was.
                return response.request.newBuilder()
                    .build()
            } catch (e: Exception) {
                // Any failure while recording or rebuilding is logged and ends the retrying
                // instead of propagating.
                ErrorLogger.log(e)
                return null
            }
        }
    }

    class CustomAttributes(
        /**
         * The maximum length of string values and key names allowed in the map.
         */
        private val maxValueLength: Int
    ) {
        private val attributeMap: MutableMap<String, String> = HashMap()
        private val maxAttributeCount = 64

        private constructor() : this(0)

        /**
         * Strips leading and trailing characters up to space, then cuts to maxValueLength: with a
         * limit of 5, "  hello world " becomes "hello". Null input returns null.
         */
        fun truncate(input: String?): String? {
            var result = input
            if (result != null) {
                result = result.trim { it <= ' ' }
                if (result.length > maxValueLength) {
                    result = result.substring(0, maxValueLength)
                }
            }
            return result
        }

        fun addAttribute(key: String?, value: String?) {
            synchronized(this) {
                if (key == null) {
                    throw IllegalArgumentException("Custom attribute key must not be null.")
                }
                val newKey = truncate(key)!!
                // Once 64 keys are held, new keys are rejected with a warning, but an existing key
                // can still be overwritten.
                if (attributeMap.size >= maxAttributeCount && !attributeMap.containsKey(newKey)) {
                    AttributeWarnings.warnTooManyAttributes()
                } else {
                    // A null value is stored as an empty string.
                    attributeMap[newKey] = value?.let { truncate(it) } ?: ""
                }
            }
        }

        fun addAllAttributes(attributes: Map<String, String>) {
            synchronized(this) {
                var discardedAttributeCount = 0
                for ((key, value) in attributes) {
                    if (key == null) {
                        throw IllegalArgumentException("Custom attribute key must not be null.")
                    }
                    val newKey = truncate(key)!!
                    if (attributeMap.size >= maxAttributeCount && !attributeMap.containsKey(newKey)
                    ) {
                        // Rejected entries are only counted, so a large batch raises one warning
                        // after the loop; entries stored before a thrown exception remain.
                        discardedAttributeCount++
                    } else {
                        attributeMap[newKey] = value?.let { truncate(it) } ?: ""
                    }
                }
                if (discardedAttributeCount > 0) {
                    AttributeWarnings.warnTooManyAttributes()
                }
            }
        }

        /**
         * @return the map of attributes
         */
        val attributes: Map<String, String>
            get() = synchronized(this) {
                // Copies the map under the lock and wraps it read-only, so later additions do not
                // show in the returned snapshot.
                Collections.unmodifiableMap(HashMap(attributeMap))
            }
    }
}
