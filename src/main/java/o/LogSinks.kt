package o

import android.util.Log
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The log sinks of o.RequestPayload's log calls: a tagged logger hands each message to every sink that
 * is registered (none until one is added).
 */
object addDeserializationProblemHandler {
    private val sinks = CopyOnWriteArraySet<Sink>()

    @JvmStatic
    fun getSinks(): Set<Sink> = sinks

    @JvmStatic
    fun addSink(sink: Sink) {
        sinks.add(sink)
    }

    @JvmStatic
    fun removeSink(sink: Sink) {
        sinks.remove(sink)
    }

    @JvmStatic
    fun getLogger(tag: String): TaggedLogger = TaggedLogger(tag)

    /** Logs under one tag to every registered sink. */
    class TaggedLogger(private val tag: String) {
        fun verbose(throwable: Throwable?, message: String) = write(Log.VERBOSE, message, throwable)
        fun debug(message: String) = write(Log.DEBUG, message, null)
        fun info(message: String) = write(Log.INFO, message, null)
        fun warn(message: String) = write(Log.WARN, message, null)
        fun warn(throwable: Throwable?, message: String) = write(Log.WARN, message, throwable)
        fun error(message: String) = write(Log.ERROR, message, null)
        fun error(throwable: Throwable?, message: String) = write(Log.ERROR, message, throwable)

        private fun write(priority: Int, message: String, throwable: Throwable?) =
            sinks.forEach { it.write(priority, tag, message, throwable) }
    }

    /** A sink that writes to the system log. */
    open class Sink {
        open fun write(priority: Int, tag: String, message: String, throwable: Throwable?) {
            Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    }
}

/** The application, as o.RequestPayload reads its default preferences from it. */
object mayMatchProperty {
    @JvmField
    val application: android.app.Application = common.MainApplication.instance
}
