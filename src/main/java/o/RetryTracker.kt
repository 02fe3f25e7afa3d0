package o

import java.util.concurrent.atomic.AtomicInteger

/** Counts the requests that RetryAuthenticator sends again. */
class RetryTracker private constructor() {
    private val retries = AtomicInteger()

    fun record() {
        retries.incrementAndGet()
    }

    companion object {
        private val tracker = RetryTracker()

        @JvmStatic
        fun instance(): RetryTracker = tracker
    }
}

/** Warnings of RetryAuthenticator's custom attributes. */
object AttributeWarnings {
    @JvmStatic
    fun warnTooManyAttributes() {
        AppLog.warn("Too many custom attributes; the new ones are dropped.")
    }
}
