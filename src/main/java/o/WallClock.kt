package o

/**
 * A source of wall-clock milliseconds. `o/LiveStreamContentLambda` implements it under the name
 * `TimeProvider` (an import alias: the first commit's `o.TimeProvider` is the NTP clock's interface,
 * with another pair of members).
 */
interface WallClock {
    fun now(): Long
}
