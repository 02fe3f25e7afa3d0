/*
 * Gives each subclass instance a random Long id from a fresh UUID's upper 64 bits.
 */
package o

import java.util.UUID

abstract class RandomId {
    val id: Long

    constructor() {
        id = UUID.randomUUID().mostSignificantBits
    }

}
