/*
 * A hinter drawable fixed to right horizontal and center vertical alignment, which passes the
 * drawable, annotation and buffer unchanged to its base class.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightCenterAlignedHinterDrawable extends AlignedAnnotationHinterDrawable
{
    public RightCenterAlignedHinterDrawable(final Drawable drawable, final Annotation annotation, final OutputBuffer outputBuffer) {
        super(drawable, annotation, outputBuffer, AlignedAnnotationHinterDrawable.HorizontalAlignment.RIGHT, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
    }
}
