/*
 * Text view that tints each non-null compound drawable (start, top, end, bottom) once, during
 * construction, with a color read from its styled attributes. If the tint attribute is absent,
 * nothing changes. Drawables set after construction are not tinted, because only init applies the
 * tint.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that tints its compound drawables with a color from its attributes.
 *
 */
public class TintedTextView extends AppCompatTextView {

    public TintedTextView(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public TintedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TintedTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // defStyleAttr lets a theme style supply the tint when the layout itself does not.
        final TypedArray array =
                context.obtainStyledAttributes(attrs, AppResources.Styleable.ATTRS, defStyleAttr, 0);
        if (array.hasValue(AppResources.Styleable.TINT_INDEX)) {
            final int color = array.getColor(0, 0);
            final Drawable[] drawables = getCompoundDrawablesRelative();

            for (final Drawable drawable : drawables) {
                if (drawable != null) {
                    // mutate() gives this view its own drawable state, so the tint does not reach
                    // other views that share the same drawable.
                    final Drawable wrappedDrawable = DrawableTint.wrap(drawable.mutate());
                    DrawableTint.applyTint(wrappedDrawable, color);
                }
            }
        }
        // Recycled on every path, including when no tint attribute is present.
        array.recycle();
    }
}
