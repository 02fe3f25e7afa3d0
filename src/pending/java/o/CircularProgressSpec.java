/*
 * Reads the circular indicator's size, inset and direction from styled attributes, on top of what
 * the inherited spec reads. The public constructors chain down to the private one, filling in a
 * default style attribute and the circular indicator style. Size and inset fall back to dimension
 * resources, and direction falls back to 0.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.prirero.watkins.R;

public final class CircularProgressSpec extends ExtendedFloatingActionButton.IconCompatParcelizer {
    public int indicatorSize;
    public int indicatorDirection;
    public int indicatorInset;

    public CircularProgressSpec(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 2130968782);
    }

    public CircularProgressSpec(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, R.style.Widget_MaterialComponents_CircularProgressIndicator);
    }

    private CircularProgressSpec(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        Resources resources = context.getResources();
        // These dimension resources are the fallbacks when the styled attributes leave size or
        // inset unset.
        int defaultSize = resources.getDimensionPixelSize(2131165628);
        int defaultInset = resources.getDimensionPixelSize(2131165623);
        int[] attrs = IndicatorStyleables.Attrs.circular;
        // Both checks run before the attributes are read.
        ThemeChecks.Enforcer.checkTheme(context, set, defStyleAttr, defStyleRes);
        ThemeChecks.Enforcer.checkAttributes(context, set, attrs, defStyleAttr, defStyleRes, new int[0]);
        // The indices 2, 1 and 0 below are positions in the circular attrs array.
        TypedArray typedArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
        // The size is never smaller than twice the inherited thickness value.
        int max = Math.max(StyledAttrs.getDimensionPixelSize(context, typedArray, 2, defaultSize), MediaBrowserCompat$CustomActionResultReceiver << 1);
        // For example, a styled size of 20 with an inherited value of 12 is raised to 24.
        this.indicatorSize = max;
        this.indicatorInset = StyledAttrs.getDimensionPixelSize(context, typedArray, 1, defaultInset);
        this.indicatorDirection = typedArray.getInt(0, 0);
        // Recycled only after all three reads; the TypedArray must not be used after this.
        typedArray.recycle();
    }
}
