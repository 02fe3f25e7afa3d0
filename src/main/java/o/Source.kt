/*
 * A sealed hierarchy of content sources; each object or instance gets its id once, from the high
 * 64 bits of a random UUID.
 */
package o

import java.util.UUID

sealed class Source(val id: Long) {
    object Unspecified : Source(UUID.randomUUID().mostSignificantBits)
    object Blank : Source(UUID.randomUUID().mostSignificantBits)
    data class JsData constructor(val js: String) : Source(UUID.randomUUID().mostSignificantBits)
    data class UrlData constructor(val url: String) : Source(UUID.randomUUID().mostSignificantBits)
}
