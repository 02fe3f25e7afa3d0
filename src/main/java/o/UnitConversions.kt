/*
 * Holds a precomputed logarithm ratio and a scale proportional to density.
 */
package o

internal object UnitConversions {
    val logRatio: Float = (Math.log(0.78) / Math.log(0.9)).toFloat()
    fun scale(density: Float): Float = density * 386.0878f * 160.0f * 0.84f
}
