package o

import java.util.UUID

/** The analytics session: one session id for the process, sent with each tracked event. */
class RawPayloadProvider private constructor() {
    val sessionId: String = UUID.randomUUID().toString()

    companion object {
        private val instance = RawPayloadProvider()

        @JvmStatic
        fun getInstance(): RawPayloadProvider = instance
    }
}
