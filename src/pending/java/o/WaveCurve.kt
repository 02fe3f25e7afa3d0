/*
 * Collects points keyed by integer position, each with three floats, and raises maxMode to the
 * largest type seen, which later selects the waveform that shape computes. build sorts the points
 * by key through Sorter.sort, keeps one point per distinct key, divides keys by 100 and creates an
 * InterpolationCurve with three values per key. build must follow every addPoint call. Sorting
 * swaps whole row arrays, so each key stays with its own three values.
 */
package o

import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sign
import kotlin.math.sin

abstract class WaveCurve {
    /**
     * Starts at 0 and only increases; shape falls back to sine for 0 and for any value above 6.
     */
    var maxMode: Int = 0
    var label: String? = null
    var active: Boolean = false
    private var pointCount: Int = 0
    private var ints = IntArray(10)
    /**
     * Ten rows of [x, y, prevPeriod], index-aligned with ints.
     */
    private val points = Array(10) { FloatArray(3) }
    var scratch = FloatArray(3)
    var value = Float.NaN
    var time: Long = 0
    var curve: InterpolationCurve? = null

    override fun toString(): String {
        var str = label
        val df = DecimalFormat("##.##")
        for (i in 0 until pointCount) {
            str = "$str[${ints[i]} , ${points[i].joinToString { df.format(it) }}] "
        }
        return str ?: ""
    }

    fun updateTime(millis: Long) {
        time = millis
    }

    fun updateLabel(updated: String?) {
        label = updated
    }

    // 6.2831855f is 2π as a float
    protected fun shape(arg: Float): Float = when (maxMode) {
        1 -> sign(arg * 6.2831855f)
        3 -> (2.0f * arg + 1.0f).rem(2.0f) - 1.0f
        2 -> 1.0f - abs(arg)
        5 -> cos(arg * 6.2831855f)
        6 -> {
            val w = 4.0f * arg
            // x runs from -1 at arg 0 to 1 at arg 0.5, so 1 - x*x is 0 at both and peaks at 1 at
            // arg 0.25.
            val x = 1.0f - abs(w % 4.0f - 2.0f)
            1.0f - x * x
        }
        4 -> 1.0f - (2.0f * arg + 1.0f).rem(2.0f)
        else -> sin(arg * 6.2831855f)
    }

    //Size is 3 fixed
    open fun addPoint(pos: Int, x: Float, y: Float, type: Int, prevPeriod: Float) {
        // The arrays are not grown here, so an eleventh point throws
        // ArrayIndexOutOfBoundsException.
        ints[pointCount] = pos
        points[pointCount][0] = x
        points[pointCount][1] = y
        points[pointCount][2] = prevPeriod
        maxMode = max(maxMode, type)
        pointCount++
    }

    /**
     * call after all of the points are added
     */
    open fun build(curveType: Int) {
        // Prints to standard error and leaves curve unchanged.
        if (pointCount == 0) {
            System.err.println("Error no points added to $label")
            return
        }

        // Sorts entries 0 through pointCount-1 by key. Distinct keys are then counted, and only
        // the first point in each run of equal keys is copied, so keys 20, 50, 50 give times 0.2
        // and 0.5.
        Sorter.sort(ints, points, pointCount - 1)
        var i = 1
        for (j in 1 until pointCount) {
            if (ints[j] != ints[j - 1]) i++
        }
        if (i == 0) i = 1 // there is always at least one point
        val keyTime = DoubleArray(i)
        val keyValue = Array(i) { DoubleArray(3) }
        var k = 0
        i = 0
        while (i < pointCount) {
            if (i > 0 && ints[i] == ints[i - 1]) {
                i++
                continue
            }
            keyTime[k] = ints[i] * (1 / 100.0)
            keyValue[k][0] = points[i][0].toDouble()
            keyValue[k][1] = points[i][1].toDouble()
            keyValue[k][2] = points[i][2].toDouble()
            i++
            k++
        }
        curve = InterpolationCurve.createCurve(curveType, keyTime, keyValue)
    }

    class Sorter private constructor(
            var time: Long,
            var id: Long,
            var layout: TabRowLayout?,
            var measure: TabRowMeasure?,
            var placer: TabRowPlacer?,
            var baseline: TabMeasure?,
            var text: String?,
            var width: Long,
            var ripple: RippleSettings?,
            var operation: ComposerOperation?,
            var inspector: TouchTargetInspector?,
            var extra: Long,
            var factory: ComposerNodeFactory?,
            var area: ContextMenuArea?
    ) {
        protected constructor() : this(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null)

        constructor(marker: Byte) : this(
                ColorMath.defaultTime(),
                UnitMath.defaultId(),
                null,
                null,
                null,
                null,
                null,
                UnitMath.defaultId(),
                null,
                null,
                null,
                ColorMath.defaultTime(),
                null,
                null
        )

        companion object {
            // iterative quicksort of ints[0..m], moving the matching point rows along
            @JvmStatic
            fun sort(ints: IntArray, points: Array<FloatArray>, m: Int) {
                // Pending ranges are pushed as (right, left) pairs; a popped range with fewer than
                // two entries is dropped.
                val stack = ints.size + 10
                val s = IntArray(stack)
                var sp = 0
                s[sp++] = m
                s[sp++] = 0
                while (sp > 0) {
                    val l = s[--sp]
                    val r = s[--sp]
                    if (r > l) {
                        val p = partition(ints, points, l, r)
                        s[sp++] = p - 1
                        s[sp++] = l
                        s[sp++] = r
                        s[sp++] = p + 1
                    }
                }
            }

            // Partitions around ints[right], swapping row references rather than copying values,
            // so each key keeps its own row object.
            private fun partition(ints: IntArray, points: Array<FloatArray>, left: Int, right: Int): Int {
                var mid = left
                for (i in left until right) {
                    if (ints[i] <= ints[right]) {
                        var t = ints[mid]
                        ints[mid] = ints[i]
                        ints[i] = t

                        val u = points[mid]
                        points[mid] = points[i]
                        points[i] = u

                        mid++
                    }
                }
                val t = ints[mid]
                ints[mid] = ints[right]
                ints[right] = t

                val u = points[mid]
                points[mid] = points[right]
                points[right] = u

                return mid
            }
        }
    }
}
