/*
 * Gives an aligned annotation hinter drawable that is fixed to center alignment on both axes and
 * passes everything else to the base class.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class CenteredAnnotationHinterDrawable extends AlignedAnnotationHinterDrawable {
   public CenteredAnnotationHinterDrawable(final Drawable drawable, final Annotation annotation, final OutputBuffer outputBuffer) {
      super(drawable, annotation, outputBuffer, AlignedAnnotationHinterDrawable.HorizontalAlignment.CENTER, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
   }
}
