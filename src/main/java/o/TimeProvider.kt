/*
 * Supplies wall-clock and elapsed-realtime millisecond readings through one replaceable interface.
 */
package o

interface TimeProvider {
    fun currentTimeMillis(): Long
    fun elapsedRealtimeMillis(): Long

}
