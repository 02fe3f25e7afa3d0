/*
 * Supplies a current frames-per-second reading as a nullable Double.
 */
package o

interface FpsSource {

    fun currentFps(): Double?
}
