/*
 * A LinearLayout that does not pass its pressed state on to its children, so pressing the
 * container leaves each child view unhighlighted.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResolvedTextDirection extends LinearLayout {

    public ResolvedTextDirection(final Context context) {
        this(context, null);
    }

    public ResolvedTextDirection(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void dispatchSetPressed(final boolean pressed) {
        // Keeps the pressed state from reaching the child views.
    }

}
