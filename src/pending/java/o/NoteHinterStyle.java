/*
 * Reads the note hinter's padding, icon size, color, maximum length, corner flag and icon
 * resources from the theme once, falling back to a resource or fixed default for each attribute.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.prirero.watkins.R;

/**
 * Style configuration for the annotation note hinter.
 */
public final class NoteHinterStyle {

  public final int horizontalPadding;

  public final int verticalPadding;

  public final int iconSize;

  @ColorInt
  public final int color;

  public final int maxLength;

  public final boolean showCorners;
  public int repliesIconRes;
  public int commentIconRes;

  public NoteHinterStyle(@NonNull Context context) {
    // Setup using a default style.
    final Resources resources = context.getResources();
    final TypedArray typedArray =
        context.getTheme()
            .obtainStyledAttributes(null, StyleAttrs.NoteHinter.attrs, 2130969488,
                R.style.PSPDFKit_AnnotationNoteHinter);

    // Indices are positions within StyleAttrs.NoteHinter.attrs.
    showCorners = typedArray.getBoolean(7, false);
    // Each dimension falls back to a pixel size from resources, so a theme needs to set only the
    // values it changes.
    horizontalPadding = typedArray.getDimensionPixelSize(6,
        resources.getDimensionPixelSize(2131165698));
    verticalPadding = typedArray.getDimensionPixelSize(2,
        resources.getDimensionPixelSize(2131165696));
    color = typedArray.getColor(1,
        ColorResolver.getColor(context,
            2131099915));
    maxLength = typedArray.getInteger(0,
        128);
    iconSize = typedArray.getDimensionPixelSize(5,
            resources.getDimensionPixelSize(2131165697));
    // Unlike the final fields, the two icon resource ids stay mutable, so callers can swap icons
    // after construction.
    repliesIconRes = typedArray.getResourceId(3, R.drawable.pspdf__ic_replies);
    commentIconRes = typedArray.getResourceId(4, R.drawable.pspdf__ic_instant_comment);
    // Recycling returns the array to the theme, so nothing may read from it after this point.
    typedArray.recycle();
  }
}
