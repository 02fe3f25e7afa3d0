/*
 * Wraps a native annotation and reports a fixed type, taken once at construction from eg.a applied
 * to the native type, while ignoring bounds updates.
 */
package o

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.eg
import com.pspdfkit.internal.jni.NativeAnnotationType
import com.pspdfkit.internal.q1

class ComponentAnnotation(
    nativeType: NativeAnnotationType,
    nativeAnnotation: q1,
    nativeDocument: Boolean
) : AnnotationWrapper(nativeAnnotation, nativeDocument) {

    private val annotationType = eg.a(nativeType)

    override fun getType(): AnnotationType {
        return annotationType
    }

    /**
     * Both rectangles are ignored, so calls to this override perform no bounds update.
     */
    override fun updateBounds(first: RectF?, second: RectF?) {
        // no-op
    }
}
