/*
 * Draws an annotation's note hinter icon through the aligned hinter base class, with placement
 * fixed at the right edge and vertical center.
 */
package o;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class NoteHinterDrawable extends AlignedAnnotationHinterDrawable {
  public NoteHinterDrawable(@NonNull Drawable icon, @NonNull Annotation annotation, @NonNull final NoteHinterStyle noteHinterStyle) {
    super(icon, annotation, noteHinterStyle, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
  }
}
