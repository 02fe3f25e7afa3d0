/*
 * Parses a JSON crash report into an NdkCrashInfo, or returns null and logs through the
 * CrashLogger when the JSON is malformed, a field is missing, or the top-level value is not an
 * object. A nested database function checks whether any event row exists for a given context key.
 */
package o

import android.database.sqlite.SQLiteDatabase
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.io.StringReader
import java.util.Locale

/**
 * A [Deserializer] that converts serialized NDK Crash information to its Kotlin class.
 * If the report cannot be converted, the deserialize method will return `null`.
 */
class NdkCrashInfoDeserializer(private val logger: CrashLogger) : Deserializer {

    /**
     * Forwards to parseReport, so any failure it catches comes back as null.
     */
    override fun deserialize(report: String): NdkCrashInfo? {
        return parseReport(report)
    }

    private fun parseReport(report: String): NdkCrashInfo? {
        var crashInfo: NdkCrashInfo? = null
        try {
            // asJsonObject throws IllegalStateException when the top-level value is not an object,
            // such as an array, which the third catch handles.
            val jsonObject = JsonParser.parseReader(StringReader(report)).asJsonObject
            // A missing key yields null, so calling asInt on it throws NullPointerException; all
            // five fields are required.
            val signal = jsonObject["signal"].asInt
            val timestamp = jsonObject["timestamp"].asLong
            val signalName = jsonObject["signal_name"].asString
            val message = jsonObject["message"].asString
            val stacktrace = jsonObject["stacktrace"].asString
            // crashInfo is set only after every field has been read, so any failure before this
            // leaves it null.
            crashInfo = NdkCrashInfo(signal, timestamp, signalName, message, stacktrace)
        } catch (e: JsonParseException) {
            // Each handler logs the full raw report along with the exception.
            logger.log(
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NDK Crash info: %s",
                    report
                ),
                e
            )
        } catch (e: NullPointerException) {
            logger.log(
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NDK Crash info: %s",
                    report
                ),
                e
            )
        } catch (e: IllegalStateException) {
            logger.log(
                String.format(
                    Locale.US,
                    "Error while trying to deserialize the serialized NDK Crash info: %s",
                    report
                ),
                e
            )
        }
        return crashInfo
    }

    /**
     * Reports whether at least one event is stored for the given context key.
     */
    class ContextExistsCheck(
        private val store: EventStore,
        private val contextKey: ContextKey
    ) : EventStore.DatabaseFunction<SQLiteDatabase, Boolean> {
        override fun execute(db: SQLiteDatabase): Boolean {
            // When the context key has no stored id, the result is false and the events table is
            // not queried.
            val contextId = EventStore.findContextId(db, contextKey)
                ?: return false

            // A returned row means at least one event exists for the context
            return EventStore.readBoolean(
                store.database().rawQuery(
                    "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    arrayOf(contextId.toString())
                ),
                { cursor -> cursor.moveToNext() }
            )
        }
    }
}
