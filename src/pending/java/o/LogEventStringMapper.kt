/*
 * Turns a LogEvent into a string: its tags, attributes and user extras are sanitized, a copy is
 * built through LogEvent.read, and that copy is converted and stringified. The nested Dispatcher
 * hands each scheduled event to an executor as a RefreshLauncher.ScheduleTask. Its fields are set
 * only by the injected constructor.
 */
package o

import com.datadog.android.log.model.LogEvent
import java.util.concurrent.Executor
import java.util.logging.Logger

class LogEventStringMapper private constructor(
    private val sanitizer: EventSanitizer
) : StringMapper<LogEvent> {

    constructor() : this(DefaultEventSanitizer())

    override fun map(model: LogEvent): String {
        // Tags are held as one comma-joined string, so "a,b" is split into "a" and "b", sanitized,
        // then rejoined with commas.
        val sanitizedTags = sanitizer.sanitizeAll(model.read.split(",")).joinToString(",")
        // Entries whose key is blank after sanitizing, such as " ", are dropped.
        val sanitizedAttributes =
            sanitizer.sanitize(model.write).filterKeys { it.isNotBlank() }
        val user = model.AudioAttributesCompatParcelizer
        // A null user gives null user info; otherwise the user's extras are sanitized with the
        // "usr" and description arguments.
        val userInfo = user?.let {
            LogEvent.AudioAttributesImplApi21Parcelizer.read(
                it,
                sanitizer.sanitize(it.RemoteActionCompatParcelizer, "usr", "user extra information")
            )
        }
        return LogEvent.read(
            model,
            userInfo,
            sanitizedTags,
            sanitizedAttributes
        ).AudioAttributesCompatParcelizer().toString()
    }

    class Dispatcher private constructor() : EventScheduler {
        private lateinit var executor: Executor
        lateinit var backends: BackendLookup
        lateinit var planner: WorkPlanner
        lateinit var storage: EventStorage
        lateinit var guard: ExecutionGuard

        @Injected
        constructor(
            executor: Executor,
            backends: BackendLookup,
            planner: WorkPlanner,
            storage: EventStorage,
            guard: ExecutionGuard
        ) : this() {
            this.executor = executor
            this.backends = backends
            this.planner = planner
            this.storage = storage
            this.guard = guard
        }

        companion object {
            @JvmField
            val logger: Logger =
                Logger.getLogger(SchedulingRuntime::class.java.name)
        }

        override fun schedule(
            context: ScheduledContext,
            event: ScheduledEvent,
            callback: ScheduleCallback
        ) {
            // This only hands the task to the executor, which decides when and on which thread it
            // runs.
            executor.execute(
                RefreshLauncher.ScheduleTask(
                    this, context, callback, event
                )
            )
        }
    }
}
