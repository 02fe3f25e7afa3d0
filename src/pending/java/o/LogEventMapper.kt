/*
 * Passes a log event through a wrapped mapper and keeps it only when that mapper returns the exact
 * instance it was given. A null result or a different object drops the event and writes a message
 * naming it to the internal logger. A nested holder carries a context and two ID providers.
 */
package o

import android.content.Context
import com.datadog.android.log.model.LogEvent
import java.util.Locale

class LogEventMapper(private val mapper: Mapper<LogEvent>) : Mapper<LogEvent> {
    // The wrapped mapper must hand back the very same instance; anything else drops the event.
    override fun read(model: LogEvent): LogEvent? {
        val result = mapper.read(model)
        if (result == null) {
            val message = String.format(
                Locale.US,
                "LogEventMapper: the returned mapped object was null. This event will be dropped: %s",
                model
            )
            InternalLogger.log(Diff.getInternalLogger(), message, null, null, 6)
            return null
        }
        // The check is by reference, so a returned copy that equals the original is still dropped.
        if (result !== model) {
            val message = String.format(
                Locale.US,
                "LogEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s",
                model
            )
            InternalLogger.log(Diff.getInternalLogger(), message, null, null, 6)
            return null
        }
        return result
    }

    /**
     * Fields are public on the JVM and can be reassigned after construction; the private
     * no-argument constructor leaves all three null.
     */
    class Builder {
        @JvmField
        var context: Context? = null

        @JvmField
        var appLaunchId: IdProvider? = null

        @JvmField
        var sessionId: IdProvider? = null

        private constructor()

        @UsedConstructor
        constructor(context: Context?, appLaunchId: IdProvider?, sessionId: IdProvider?) {
            this.context = context
            this.appLaunchId = appLaunchId
            this.sessionId = sessionId
        }
    }
}
