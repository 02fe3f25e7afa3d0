/*
 * Saves and restores a value around focus changes. Gaining focus stores what ce.a returns for 16.
 * Losing focus passes that stored value back to ce.a and then calls ce.c on this view.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class FocusAwareView extends BaseView {
    /**
     * Holds 48 until focus is first gained.
     */
    private int mSavedValue = 48;

    public FocusAwareView(Context context) {
        super(context);
    }

    public FocusAwareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FocusAwareView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onFocusChanged(boolean z, int i, Rect rect) {
        super.onFocusChanged(z, i, rect);
        if (z) {
            this.mSavedValue = ce.a(getContext(), 16);
            return;
        }
        ce.a(getContext(), this.mSavedValue);
        ce.c(this);
    }
}
