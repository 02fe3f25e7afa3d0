/*
 * A Switch that, when built with an attribute set, re-reads the android:text resource id after the
 * superclass constructor has run. It then replaces the text with what ye.a returns for that id.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Switch;

import com.pspdfkit.internal.ye;

public class ThemedSwitch extends Switch {
    /**
     * With no attribute set there is no text resource to re-resolve, so this constructor skips
     * that step.
     */
    public ThemedSwitch(Context context) {
        super(context);
    }

    // Resolves the android:text resource through the localization helper.
    private void applyTextAppearance(Context context, AttributeSet attributeSet, int i) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.text}, i, 0);
            // -1 marks a missing or non-resource value, and only ids of 0 or more are looked up.
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            if (resourceId >= 0) {
                setText(ye.a(context, resourceId, this));
            }
            obtainStyledAttributes.recycle();
        }
    }

    public ThemedSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyTextAppearance(context, attributeSet, 0);
    }

    public ThemedSwitch(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The style attribute is passed through so that text supplied by a default style is also
        // found.
        applyTextAppearance(context, attributeSet, i);
    }
}
