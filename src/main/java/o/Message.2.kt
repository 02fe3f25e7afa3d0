/*
 * Wraps message text with an id taken from the top 64 bits of a random UUID.
 */
package o

import java.util.UUID

data class Message private constructor(@JvmField val message: String, @JvmField val id: Long) {
    constructor(message: String) : this(message, UUID.randomUUID().mostSignificantBits)
}
