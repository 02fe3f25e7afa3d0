/*
 * Receives frame-rate values as Doubles and an ItemCollector as category.
 */
package o

interface FrameRateListener {
    fun onFps(fps: Double)

    fun onCategory(category: ItemCollector): Unit
}
