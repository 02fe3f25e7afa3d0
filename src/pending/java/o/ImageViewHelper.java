/*
 * Applies app-compat image source and tint handling to an ImageView. loadFromAttributes reads the
 * XML source, tint list and tint mode. The setters store a tint in imageTint and then call
 * applySupportImageTint, which chooses between the view's own tint, imageTint and
 * internalImageTint and applies the choice to the current drawable. storeLevel and restoreLevel
 * carry a drawable level across a drawable change.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import o.TintSupport.AttrIds;
import o.TintSupport.TintInfo;
import o.TintSupport.TypedArrayWrapper;

public class ImageViewHelper {

    private final ImageView imageView;
    private TintInfo internalImageTint;
    /**
     * Created lazily by the support setters, so null means neither a list nor a mode has ever been
     * set.
     */
    private TintInfo imageTint;
    /**
     * Scratch TintInfo that applyImageViewTint reuses so it does not allocate on every apply.
     */
    private TintInfo tempInfo;
    /**
     * Level saved by storeLevel; 0 until the first save.
     */
    private int level = 0;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Loads the source drawable only when the view has none, then the tint list, then the tint
     * mode; the finally block recycles the TypedArray even when a step throws.
     */
    public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        TypedArrayWrapper a = new TypedArrayWrapper(imageView.getContext(), imageView.getContext()
                .obtainStyledAttributes(set, AttrIds.ATTRS, defStyleAttr, 0));

        ViewHelper.saveAttributeData(imageView, imageView.getContext(), AttrIds.ATTRS, set,
                a.typedArray, defStyleAttr, 0);

        try {
            Drawable imageDrawable = imageView.getDrawable();

            if (imageDrawable == null) {
                // A result of -1 means the source attribute is absent, so no drawable is loaded.
                int id = a.typedArray.getResourceId(AttrIds.SRC_ATTR, -1);

                if (id != -1) {
                    imageDrawable = AppCompatResources.getDrawable(imageView.getContext(), id);
                    if (imageDrawable != null) {
                        imageView.setImageDrawable(imageDrawable);
                    }
                }
            }
            if (imageDrawable != null) {
                DrawableUtils.fixDrawable(imageDrawable);
            }

            if (a.typedArray.hasValue(AttrIds.TINT_ATTR)) {
                ImageViewCompat.setImageTintList(imageView, a.getTintList(2));
            }

            if (a.typedArray.hasValue(AttrIds.TINT_MODE_ATTR)) {
                ImageViewCompat.setImageTintMode(imageView, DrawableUtils
                        .parseTintMode(a.typedArray.getInt(3, -1), null));
            }
        } finally {
            a.typedArray.recycle();
        }
    }

    public void setImageResource(int resId) {
        // A resource id of 0 clears the image instead of being looked up.
        if (resId != 0) {
            Drawable d = AppCompatResources.getDrawable(imageView.getContext(), resId);
            if (d != null) {
                DrawableUtils.fixDrawable(d);
            }
            imageView.setImageDrawable(d);
        } else {
            imageView.setImageDrawable(null);
        }
        // Applies the current tint settings to the newly set drawable.
        applySupportImageTint();
    }

    boolean hasOverlappingRendering() {
        final Drawable background = imageView.getBackground();
        // True below API 21, or when the background is not a RippleDrawable.
        return Build.VERSION.SDK_INT < 21 || !(background instanceof RippleDrawable);
    }

    void setSupportImageTintList(ColorStateList tintList) {
        // The has-flag is set along with the value, so an explicit null still counts as set.
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.tintList = tintList;
        imageTint.hasTintList = true;

        applySupportImageTint();
    }

    ColorStateList getSupportImageTintList() {
        return imageTint != null ? imageTint.tintList : null;
    }

    void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.tintMode = tintMode;
        imageTint.hasTintMode = true;

        applySupportImageTint();
    }

    PorterDuff.Mode getSupportImageTintMode() {
        return imageTint != null ? imageTint.tintMode : null;
    }

    void applySupportImageTint() {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            DrawableUtils.fixDrawable(d);
        }

        if (d != null) {
            // On API 21, or above it when internalImageTint exists, the view's own tint wins if it
            // has one. Otherwise imageTint is applied, or failing that internalImageTint.
            if (shouldUseInternalTint() && applyImageViewTint(d)) {
                return;
            }

            if (imageTint != null) {
                TintManager.applyTint(d, imageTint, imageView.getDrawableState());
            } else if (internalImageTint != null) {
                TintManager.applyTint(d, internalImageTint, imageView.getDrawableState());
            }
        }
    }

    private boolean shouldUseInternalTint() {
        // Example: on API 19 this returns false, on API 21 always true, and on API 23 true only
        // when internalImageTint is set.
        if (Build.VERSION.SDK_INT > 21) {
            return internalImageTint != null;
        } else {
            return Build.VERSION.SDK_INT == 21;
        }
    }

    private boolean applyImageViewTint(Drawable d) {
        if (tempInfo == null) {
            tempInfo = new TintInfo();
        }
        // Resetting first stops a tint from an earlier call leaking into this one.
        tempInfo.tintList = null;
        tempInfo.hasTintList = false;
        tempInfo.tintMode = null;
        tempInfo.hasTintMode = false;

        ColorStateList colorStateList = ImageViewCompat.getImageTintList(imageView);
        if (colorStateList != null) {
            tempInfo.hasTintList = true;
            tempInfo.tintList = colorStateList;
        }
        PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(imageView);
        if (tintMode != null) {
            tempInfo.hasTintMode = true;
            tempInfo.tintMode = tintMode;
        }

        // Returns false when the view has neither a tint list nor a tint mode, so the caller falls
        // back to the stored tints.
        if (tempInfo.hasTintList || tempInfo.hasTintMode) {
            // Delegate the tinting to TintManager
            TintManager.applyTint(d, tempInfo, imageView.getDrawableState());
            return true;
        }
        return false;
    }

    void storeLevel(Drawable drawable) {
        level = drawable.getLevel();
    }

    void restoreLevel() {
        // Skipped when the view has no drawable; the saved level is kept for a later call.
        if (imageView.getDrawable() != null) {
            imageView.getDrawable().setLevel(level);
        }
    }

}
