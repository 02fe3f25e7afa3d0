/*
 * Stores samples as two parallel arrays of integer keys and float values that grow on demand.
 * sortAndBuild then sorts them by key in place, keeps one sample per distinct key, divides keys by
 * 100 and passes the result to InterpolationCurve.createCurve. valueAt reads that curve, so
 * sortAndBuild must run after the last addSample and before any valueAt. The nested ActionCompat
 * turns arrays of its instances into platform RemoteInput objects and can write its size into a
 * one-page PDF to build a NativeItemConfiguration.
 */
package o

import android.app.RemoteInput
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.graphics.drawable.IconCompat
import com.pspdfkit.document.processor.PagePosition
import com.pspdfkit.document.processor.PageZOrder
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.rf
import com.pspdfkit.utils.Size
import com.prirero.watkins.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.DecimalFormat

/**
 * Collects integer-keyed float samples and fits a curve through them.
 */
abstract class SampledCurve {
    private var count: Int = 0
    /**
     * Sample keys, kept index-aligned with floats; the two arrays are always swapped together so
     * pairs never separate.
     */
    private var ints = IntArray(10)
    var label: String? = null
    var curve: InterpolationCurve? = null
    private var floats = FloatArray(10)

    /**
     * Appends one sample and doubles both arrays when they are full, so the eleventh sample grows
     * capacity from 10 to 20; repeated keys are stored here and collapsed later.
     */
    open fun addSample(time: Int, value: Float) {
        if (ints.size < count + 1) {
            ints = ints.copyOf(2 * ints.size)
            floats = floats.copyOf(2 * floats.size)
        }
        ints[count] = time
        floats[count] = value
        count++
    }

    /**
     * call after all of the samples are added
     */
    open fun sortAndBuild(curveType: Int) {
        // With no samples, curve keeps whatever it held before, possibly null.
        if (count == 0) return
        // iterative quicksort of the samples by key
        val stack = ints.size + 10
        val s = IntArray(stack)
        var sp = 0
        val m = count - 1
        // Ranges are pushed as (right, left) pairs, so the first pop gives left 0 and right m;
        // after each partition the right-hand range is pushed last and therefore sorted first.
        s[sp++] = m
        s[sp++] = 0
        while (sp > 0) {
            val l = s[--sp]
            val r = s[--sp]
            if (r > l) {
                val p = partition(l, r)
                s[sp++] = p - 1
                s[sp++] = l
                s[sp++] = r
                s[sp++] = p + 1
            }
        }
        // Counts distinct keys in the sorted array: keys 20, 50, 50 give two.
        var i = 1
        for (j in 1 until count) {
            if (ints[j - 1] != ints[j]) i++
        }
        val keyTime = DoubleArray(i)
        val keyValue = Array(i) { DoubleArray(1) }
        var k = 0
        i = 0
        while (i < count) {
            // Only the first sample of each run of equal keys reaches the curve; since the sort is
            // not stable, which of the equal samples that is depends on partitioning.
            if (i > 0 && ints[i] == ints[i - 1]) {
                i++
                continue
            }
            // Key 250 becomes time 2.5.
            keyTime[k] = ints[i] * (1 / 100.0)
            keyValue[k][0] = floats[i].toDouble()
            i++
            k++
        }
        curve = InterpolationCurve.createCurve(curveType, keyTime, keyValue)
    }

    /**
     * Lomuto partition around ints[right]: entries not greater than the pivot move toward left,
     * the pivot lands at mid, and mid is returned; every swap in ints is mirrored in floats.
     */
    private fun partition(left: Int, right: Int): Int {
        var mid = left
        for (i in left until right) {
            if (ints[i] <= ints[right]) {
                var t = ints[mid]
                ints[mid] = ints[i]
                ints[i] = t

                val u = floats[mid]
                floats[mid] = floats[i]
                floats[i] = u

                mid++
            }
        }
        val t = ints[mid]
        ints[mid] = ints[right]
        ints[right] = t

        val u = floats[mid]
        floats[mid] = floats[right]
        floats[right] = u

        return mid
    }

    /**
     * Throws a NullPointerException if no curve has been built.
     */
    fun valueAt(phase: Float): Float = curve!!.evaluate(phase.toDouble()).toFloat()

    /**
     * Appends one "[key , value]" group per sample after label, with values rounded to at most two
     * decimals.
     */
    override fun toString(): String {
        var str = label
        val df = DecimalFormat("##.##")
        for (i in 0 until count) {
            str = "$str[${ints[i]} , ${df.format(floats[i])}] "
        }
        return str ?: ""

    }

    class ActionCompat : Recyclable {
        var label: CharSequence? = null
        var extras: Bundle? = null
        var remoteType: Int = 0
        private var size: Size? = null
        var dataSource: DocumentDataSource? = null
        var iconType: Int = 0
        var bitmap: Bitmap? = null
        var initialOwners: Int = 0
        var resultKey: String? = null
        var accessCount: Int = 0
        var readFlags: Int = 0
        val inspector = InspectorProperties()
        var writeFlags = 0
        var icon: IconCompat? = null
        var title: String? = null
        var actionKey: String? = null
        var summary: String? = null
        var description: CharSequence? = null
        var customAction: TiffProcessingException? = null
        private var zOrder: PageZOrder? = null
        var token: NodeProvider? = null
        var allowFreeFormInput: Boolean = false
        var choices: Array<CharSequence>? = null
        private var contentRunnable: Runnable? = null
        private var matrix: Matrix? = null
        var queueId: Int = 0
        private var drawingOrder: DrawingOrder? = null
        private var editChoicesBeforeSending: Int = 0
        var resultCode: Int = 0
        private var position: PagePosition? = null
        var allowedDataTypes: Set<String>? = null
        var drawable: Drawable? = null
        var state: Int = 0
        var extraKey: String? = null
        private var container: ViewGroup? = null

        companion object {
            @JvmStatic
            fun toRemoteInputs(parcelizers: Array<ActionCompat?>?): Array<RemoteInput>? {
                // A null array gives null; every element and its resultKey must be non-null, or a
                // NullPointerException is thrown.
                if (parcelizers == null) return null

                val remoteInputs = arrayOfNulls<RemoteInput>(parcelizers.size)
                for (i in parcelizers.indices) {
                    val parcelizer = parcelizers[i]

                    val builder = RemoteInput.Builder(parcelizer!!.resultKey!!)
                            .setLabel(parcelizer.label)
                            .setChoices(parcelizer.choices)
                            .setAllowFreeFormInput(parcelizer.allowFreeFormInput)
                            .addExtras(parcelizer.extras)

                    // Allowed data types apply only on Android O and later, and edit-choices mode
                    // only on Q and later; older releases ignore those fields.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val allowedDataTypes = parcelizer.allowedDataTypes
                        if (allowedDataTypes != null) {
                            for (type in allowedDataTypes) {
                                builder.setAllowDataType(type, true)
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        builder.setEditChoicesBeforeSending(parcelizer.editChoicesBeforeSending)
                    }
                    remoteInputs[i] = builder.build()
                }
                return remoteInputs.requireNoNulls()
            }
        }


        fun runIfCurrent() {
            // Runs contentRunnable only when the container's tag under transition_current_scene is
            // this very instance, compared by identity; container must be set.
            val tag = container!!.getTag(R.id.transition_current_scene) as ActionCompat?
            if (tag === this && contentRunnable != null) contentRunnable!!.run()
        }

        override fun recycle() {
            // Requires bitmap to be set.
            bitmap!!.recycle()
        }


        override fun currentDrawingOrder(): DrawingOrder? = drawingOrder

        /**
         * Builds a native item configuration backed by a single-page PDF of this size.
         */
        fun toNativeItemConfiguration(): NativeItemConfiguration {
            val pdfDocument = PdfDocument()
            // Page dimensions are rounded up: a size of 100.4 by 50 gives a 101 by 50 page.
            val pageInfo = PdfDocument.PageInfo.Builder(Math.ceil(size!!.width.toDouble()
            ).toInt(), Math.ceil(size!!.height.toDouble()).toInt(), 0).create()
            val page = pdfDocument.startPage(pageInfo)
            // Moves the origin down by the rounding gap, 0.6 for height 100.4, so content of the
            // exact height ends at the page's bottom edge.
            val dy = Math.ceil(size!!.height.toDouble()).toFloat() - size!!.height
            page.canvas.translate(0.0f, dy)

            pdfDocument.finishPage(page)
            val outputStream = ByteArrayOutputStream(512)
            // A write failure becomes an IllegalStateException; the document is closed either way.
            try {
                pdfDocument.writeTo(outputStream)
            } catch (e: IOException) {
                throw IllegalStateException("Couldn't write the document canvas to an output stream.",
                        e)
            } finally {
                pdfDocument.close()
            }
            val dataSource = rf(outputStream.toByteArray())
            // Both positions are mapped by ordinal, which requires each pair of enums to declare
            // constants in the same order; a null position stays null, but zOrder must be set.
            val relativePosition = if (position == null) null else NativeItemRelativePosition.values()[position!!.ordinal]
            val zPosition = NativeItemZPosition.values()[zOrder!!.ordinal]
            return NativeItemConfiguration(null, b6.createNativeDataDescriptor(dataSource), null, relativePosition, zPosition, matrix)
        }
    }
}
