/*
 * Describes one page to add in a PDF processing job and turns it into a native page configuration.
 * A Builder comes from the companion factories: emptyPage and patternPage start from a size and
 * pattern, and fromDocument copies a page of another document. build copies the builder's fields
 * into an immutable NewPage. toNative then picks the page kind and attaches at most one item: an
 * image stamp, a descriptor item or a curve. Image loading failures surface as
 * PdfProcessorException.
 */
package o

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Pair
import com.pspdfkit.document.processor.PdfProcessorException
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.jni.NativeImage
import com.pspdfkit.internal.jni.NativeImageFactory
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.jni.NativeNewPageConfiguration
import com.pspdfkit.internal.ld
import com.pspdfkit.utils.EdgeInsets
import com.pspdfkit.utils.Size
import java.io.IOException

class NewPage private constructor(
    private val pageSize: Size,
    private val margins: EdgeInsets,
    private val rotation: Int,
    private val thumbnailBarBackgroundColor: Int,
    sourceDocument: DocumentDataSource?,
    private val pageIndex: Int,
    private val pattern: PagePattern?,
    private val imageStamp: ChainPositionCalculator.ImageStamp?,
    private val descriptorItem: DescriptorItem?,
    private val curveItem: SampledCurve.CurveItem?
) {
    /**
     * Stored as ld because toNative calls its i() for external-document pages; a null source stays
     * null and selects the pattern or empty-page path.
     */
    private val sourceDocument: ld? = sourceDocument as ld?

    class Builder {
        // 0 means no background: toNative passes null instead of 0 for pattern and empty pages,
        // and external-document pages ignore this field.
        @JvmField
        var thumbnailBarBackgroundColor: Int = 0
        // Passed unchanged to whichever native page kind toNative creates.
        @JvmField
        var rotation: Int = 0
        private var margins: EdgeInsets = EdgeInsets()
        private var descriptorItem: DescriptorItem? = null
        private var imageStamp: ChainPositionCalculator.ImageStamp? = null
        private var curveItem: SampledCurve.CurveItem? = null
        private val sourceDocument: DocumentDataSource?
        private val pageIndex: Int
        private val pageSize: Size
        private val pattern: PagePattern?

        internal constructor(sourceDocument: DocumentDataSource, pageIndex: Int) {
            this.sourceDocument = sourceDocument
            this.pageIndex = pageIndex
            this.pageSize = sourceDocument.getPageSize(pageIndex)
            this.pattern = null
        }

        // No source document, so pageIndex stays 0 and toNative never uses it on this path.
        internal constructor(pageSize: Size, pattern: PagePattern) {
            this.sourceDocument = null
            pageIndex = 0
            this.pageSize = pageSize
            this.pattern = pattern
        }

        fun build(): NewPage {
            // Pages are created with the builder's rotation.
            return NewPage(
                pageSize,
                margins,
                rotation,
                thumbnailBarBackgroundColor,
                sourceDocument,
                pageIndex,
                pattern,
                imageStamp,
                descriptorItem,
                curveItem
            )
        }
    }

    /**
     * Only size, margins, rotation and background color are printed; the source, pattern and items
     * are left out.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NewPage{")
        sb.append("pageSize=")
        sb.append(this.pageSize)
        sb.append(", margins=")
        sb.append(this.margins)
        sb.append(", rotation=")
        sb.append(this.rotation)
        sb.append(", thumbnailBarBackgroundColor=")
        sb.append(this.thumbnailBarBackgroundColor)
        sb.append('}')
        return sb.toString()
    }

    fun toNative(): NativeNewPageConfiguration {
        val newPageConfiguration: NativeNewPageConfiguration
        val internalDocument = sourceDocument
        // Page kind in priority order: a source document wins, then a pattern with a dataSource,
        // otherwise an empty page.
        newPageConfiguration = if (internalDocument != null) {
            NativeNewPageConfiguration.createExternalDocumentPage(
                internalDocument.i(),
                this.pageIndex,
                this.rotation,
                this.margins
            )
        } else {
            val pagePattern = this.pattern
            // A pattern whose dataSource is null yields a plain empty page, just like having no
            // pattern.
            if (pagePattern != null && pagePattern.dataSource != null) {
                NativeNewPageConfiguration.createTiledPatternPage(
                    this.pageSize,
                    this.rotation,
                    if (thumbnailBarBackgroundColor == 0) null else this.thumbnailBarBackgroundColor,
                    this.margins,
                    b6.createNativeDataDescriptor(pagePattern.dataSource)
                )
            } else {
                NativeNewPageConfiguration.createEmptyPage(
                    this.pageSize,
                    this.rotation,
                    if (thumbnailBarBackgroundColor == 0) null else this.thumbnailBarBackgroundColor,
                    this.margins
                )
            }
        }
        // Items are checked in the order image stamp, descriptor item, curve item, and only the
        // first non-null one is set.
        val stamp = imageStamp
        try {
            var pair: Pair<NativeImage, Size>? = null
            if (stamp != null) {
                // Stays the identity matrix when the stamp has no bounds, so the image is placed
                // only by its relative position.
                val matrix = Matrix()
                val bmt = stamp.bitmap

                // A bitmap takes precedence over a uri when a stamp has both.
                if (bmt != null) {
                    pair = NativeImageFactory.fromBitmap(bmt, 0)
                } else {
                    val uri = stamp.uri
                    if (uri != null) {
                        pair = NativeImageFactory.fromUri(stamp.context, uri)
                    }
                }
                // Reached when the stamp has neither a bitmap nor a uri, or the factory returned
                // null; the catch below turns this into PdfProcessorException.
                if (pair == null) {
                    throw IOException("Couldn't open passed image.")
                } else {
                    val r = stamp.bounds
                    // With bounds, the matrix maps the image's own rectangle onto them and no
                    // relative position is used. The target rect takes bounds.bottom as its top
                    // and bounds.top as its bottom: for a 100x50 image and bounds left 10, top
                    // 200, right 110, bottom 150, the target is RectF(10, 150, 110, 200), scaled
                    // with FILL.
                    val p = if (r != null) {
                        val size: Size = pair.second
                        matrix.setRectToRect(
                            RectF(
                                0.0f,
                                0.0f,
                                size.width,
                                size.height
                            ), RectF(
                                r.left,
                                r.bottom,
                                r.right,
                                r.top
                            ), Matrix.ScaleToFit.FILL
                        )
                        null
                    } else {
                        // Mapped by ordinal, so the public and native enums must list their
                        // constants in the same order.
                        NativeItemRelativePosition.values()[stamp.relativePosition.ordinal]
                    }
                    // An image stamp carries the image only, so the descriptor and page index are
                    // null.
                    newPageConfiguration.setItem(
                        NativeItemConfiguration(
                            pair.first, null, null,
                            p,
                            NativeItemZPosition.values()[stamp.zPosition.ordinal], matrix
                        )
                    )
                }
            } else {
                val item = descriptorItem
                if (item != null) {
                    val descriptor = item.descriptor()
                    val relativePosition = item.relativePosition
                    // A descriptor item supplies no image; its relative position is optional and
                    // maps to null when absent.
                    newPageConfiguration.setItem(
                        NativeItemConfiguration(
                            null,
                            descriptor,
                            item.pageIndex,
                            if (relativePosition != null) NativeItemRelativePosition.values()[relativePosition.ordinal] else null,
                            item.zPosition(),
                            item.matrix
                        )
                    )
                } else {
                    val curve = curveItem
                    if (curve != null) {
                        // A curve item builds its own native item configuration.
                        newPageConfiguration.setItem(curve.toNativeItem())
                    }
                }
            }
            return newPageConfiguration
        } catch (iOException: IOException) {
            throw PdfProcessorException(iOException.message)
        }

    }

    /**
     * Common paper sizes in PDF points, width by height.
     */
    companion object {
        @JvmField
        val A4: Size = Size(595.0f, 842.0f)
        @JvmField
        val A5: Size = Size(420.0f, 595.0f)
        @JvmField
        val LETTER: Size = Size(612.0f, 792.0f)
        @JvmField
        val LEGAL: Size = Size(612.0f, 1008.0f)

        init {
            val size: Size = Size(709.0f, 1001.0f)
            val size2: Size = Size(2384.0f, 3370.0f)
            val size3: Size = Size(499.0f, 709.0f)
        }

        @JvmStatic
        fun emptyPage(pageSize: Size): Builder {
            ik.a(pageSize, "pageSize")
            // An empty page goes through the pattern constructor with PagePattern.DEFAULT.
            return Builder(pageSize, PagePattern.DEFAULT)
        }

        @JvmStatic
        fun fromDocument(docSource: DocumentDataSource, i: Int): Builder {
            ik.a(docSource, "sourceDocument")
            // No range check on i here; the builder constructor reads the page size at that index
            // immediately.
            return Builder(docSource, i)
        }

        @JvmStatic
        fun patternPage(pageSize: Size, pagePattern: PagePattern): Builder {
            ik.a(pageSize, "pageSize")
            ik.a(pagePattern, "pattern")
            return Builder(pageSize, pagePattern)
        }
    }
}
