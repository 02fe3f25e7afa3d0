/*
 * Makes random UUID strings through one shared instance, and each call yields a fresh id.
 */
package app

import java.util.UUID

/**
 * Makes unique ids.
 */
class UidGenerator private constructor() {
    fun next(): String = UUID.randomUUID().toString()

    companion object {
        private val instance = UidGenerator()

        fun getInstance(): UidGenerator = instance
    }
}
