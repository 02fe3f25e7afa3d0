/*
 * Immutable record of a native crash: signal, timestamp, name, message and stacktrace.
 */
package o

data class NdkCrashLog(val signal: Int, val timestamp: Long, val signalName: String, private val message: String, val stacktrace: String) {

    companion object
}
