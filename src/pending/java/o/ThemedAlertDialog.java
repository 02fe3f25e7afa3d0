/*
 * Builds alert dialogs whose window background is a themed shape drawable, inset by padding read
 * from style attributes. The constructor first wraps the caller's context in the dialog style
 * overlay and an optional theme overlay. It then resolves insets, fill color and, on API 28 or
 * newer, a corner radius into the background and padding fields. create() uses that shared state:
 * it matches the drawable's elevation to the window decor view, installs the inset background and
 * attaches a touch listener that gets the same padding. The with* methods forward to the
 * superclass setters so calls can be chained.
 */
package o;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import com.prirero.watkins.R;

public class ThemedAlertDialog extends CompatAlertDialog.Builder {
    private static final int DIALOG_STYLE_ATTR = 2130968623;
    private static final int DIALOG_THEME_ATTR = 2130969290;
    private static final int DIALOG_STYLE = R.style.MaterialAlertDialog_MaterialComponents;
    /**
     * Set once by the constructor; create() gives it elevation only when it is a
     * ShapeBackgroundDrawable.
     */
    private Drawable background;
    /**
     * Background inset inside the window in pixels, already mirrored for the swapped layout
     * direction, and shared with the touch listener in create().
     */
    private final Rect padding;

    public ThemedAlertDialog(Context context) {
        this(context, (byte) 0);
    }

    private ThemedAlertDialog(Context context, byte b) {
        // getOverlayThemeResId runs here and again inside createBuilderContext, so the wrapped
        // context and the superclass get the same overlay id, which is 0 when the theme lacks the
        // attribute.
        super(createBuilderContext(context), getOverlayThemeResId(context));
        Context context2 = getContext();
        TypedArray attributes = ThemeSupport.Enforcement.obtainStyledAttributes(context2, null, StyleableAttrs.AlertDialogAttrs.backgroundInsets, DIALOG_STYLE_ATTR, R.style.MaterialAlertDialog_MaterialComponents);
        // Each inset comes from the style's backgroundInsets array and falls back to a dimension
        // resource when absent; index 2 feeds left, 1 right, 3 top and 0 bottom in the Rect below.
        int dimensionPixelSize = attributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(2131165478));
        int dimensionPixelSize2 = attributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(2131165477));
        int dimensionPixelSize3 = attributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(2131165479));
        int dimensionPixelSize4 = attributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(2131165476));
        // Recycled once all four values are read, before any further theme lookups.
        attributes.recycle();
        // When the layout direction reports 1 on API 17 or newer, left and right are swapped, so
        // left 24 and right 16 become left 16 and right 24.
        if (Build.VERSION.SDK_INT >= 17 && context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            int start = dimensionPixelSize;
            dimensionPixelSize = dimensionPixelSize2;
            dimensionPixelSize2 = start;
        }
        this.padding = new Rect(dimensionPixelSize, dimensionPixelSize3, dimensionPixelSize2, dimensionPixelSize4);
        int backgroundColor = ColorResolver.resolveColor(context2, 2130968833, getClass().getCanonicalName());
        ShapeBackgroundDrawable shapeDrawable = new ShapeBackgroundDrawable(context2, null, DIALOG_STYLE_ATTR, R.style.MaterialAlertDialog_MaterialComponents);
        shapeDrawable.attachContext(context2);
        ColorStateList fillColor = ColorStateList.valueOf(backgroundColor);
        // The fill is replaced only when it differs from the current one, and onStateChange is
        // then called with the drawable's current state.
        if (shapeDrawable.drawableState.fillColor != fillColor) {
            shapeDrawable.drawableState.fillColor = fillColor;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }
        if (Build.VERSION.SDK_INT >= 28) {
            Resources.Theme theme = context2.getTheme();
            TypedValue typedValue = new TypedValue();
            // The resolved value is applied only if its type is 5 and its dimension is not
            // negative; otherwise the shape keeps its styled corners.
            theme.resolveAttribute(16844145, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            if (typedValue.type == 5 && dimension >= 0.0f) {
                // The builder starts from the existing shape model and gives all four corners the
                // same fixed size, so a resolved 8px yields 8px on every corner.
                ShapeModel.Builder builder = new ShapeModel.Builder(shapeDrawable.drawableState.shapeModel);
                builder.topLeftCorner = new FixedCornerSize(dimension);
                builder.topRightCorner = new FixedCornerSize(dimension);
                builder.bottomRightCorner = new FixedCornerSize(dimension);
                builder.bottomLeftCorner = new FixedCornerSize(dimension);
                shapeDrawable.setShapeAppearanceModel(new ShapeModel(builder, (byte) 0));
            }
        }
        this.background = shapeDrawable;
    }

    private static Context createBuilderContext(Context context) {
        // If the theme names an overlay, it is layered over the style-wrapped context; otherwise
        // the style-wrapped context is returned as is.
        int overlayThemeResId = getOverlayThemeResId(context);
        Context wrapped = ThemeSupport.Overlay.wrap(context, null, DIALOG_STYLE_ATTR, DIALOG_STYLE);
        return overlayThemeResId != 0 ? new ThemedContextWrapper(wrapped, overlayThemeResId) : wrapped;
    }

    private static int getOverlayThemeResId(Context context) {
        TypedValue typedValue;
        TypedValue typedValue2 = new TypedValue();
        // Returns the resolved attribute's data as a resource id, or 0 when resolution fails;
        // callers treat 0 as meaning no overlay.
        if (context.getTheme().resolveAttribute(DIALOG_THEME_ATTR, typedValue2, true)) {
            typedValue = typedValue2;
        } else {
            typedValue = null;
        }
        if (typedValue == null) {
            return 0;
        }
        return typedValue.data;
    }

    @Override // o.CompatAlertDialog.Builder
    public CompatAlertDialog create() {
        CompatAlertDialog dialog;
        Window window;
        // Window setup follows super.create() because it needs the created dialog's window and
        // decor view.
        dialog = super.create();
        window = dialog.getWindow();
        View decorView = window.getDecorView();
        Drawable drawable = this.background;
        if (drawable instanceof ShapeBackgroundDrawable) {
            ((ShapeBackgroundDrawable) drawable).setElevation(ViewHelper.getElevation(decorView));
        }
        // The same padding Rect goes to both the InsetDrawable and the touch listener, so the
        // drawn inset and the listener use identical bounds.
        window.setBackgroundDrawable(new InsetDrawable(this.background, this.padding.left, this.padding.top, this.padding.right, this.padding.bottom));
        decorView.setOnTouchListener(new DialogSupport.Touch.InsetsTouchListener(dialog, this.padding));
        return dialog;
    }

    public final ThemedAlertDialog withTitle(CharSequence charSequence) {
        // Each with* method returns the superclass setter's result cast to this type; the cast
        // succeeds only when that setter returns this builder.
        return (ThemedAlertDialog) super.setTitle(charSequence);
    }

    public final ThemedAlertDialog withMessage(CharSequence charSequence) {
        return (ThemedAlertDialog) super.setMessage(charSequence);
    }

    // The icon is always the alert drawable.
    public final ThemedAlertDialog withIcon(int i) {
        return (ThemedAlertDialog) super.setIcon(R.drawable.alert);
    }

    public final ThemedAlertDialog withPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialog) super.setPositiveButton(17039370, onClickListener);
    }

    public final ThemedAlertDialog withPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialog) super.setPositiveButtonText(charSequence, onClickListener);
    }

    public final ThemedAlertDialog withNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialog) super.setNegativeButton(17039360, onClickListener);
    }

    public final ThemedAlertDialog withNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialog) super.setNegativeButtonText(charSequence, onClickListener);
    }

    public final ThemedAlertDialog withNeutralButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialog) super.setNeutralButtonText(charSequence, onClickListener);
    }

    public final ThemedAlertDialog withCancelable(boolean z) {
        return (ThemedAlertDialog) super.setCancelable(z);
    }

    public final ThemedAlertDialog withAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialog) super.setAdapter(listAdapter, onClickListener);
    }

    public final ThemedAlertDialog withView(View view) {
        return (ThemedAlertDialog) super.setView(view);
    }
}
