/*
 * Contract for starting, stopping and querying something that can play.
 */
package app

interface PlaybackControl {
    fun start()
    fun stop()
    fun isStopped(): Boolean
    fun isPlayable(): Boolean
}
