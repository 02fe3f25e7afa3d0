package app

import java.util.UUID

/**
 * A fresh code for one app lock password reset; the reset link carries it back.
 */
class ResetCode {
    val value: String = UUID.randomUUID().toString()

    override fun toString(): String = value
}
