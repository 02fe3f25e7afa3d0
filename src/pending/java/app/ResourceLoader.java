/*
 * Static helpers that forward color-state-list lookups to ColorResolver and drawable lookups to
 * the shared DrawableManager instance.
 */
package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class ResourceLoader {
    public static ColorStateList getColorStateList(Context context, int resId) {
        return ColorResolver.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableManager.get().getDrawable(context, resId);
    }
}
