package o;

import android.content.Context;
import android.util.AttributeSet;

/** The view that the layouts name ChipView: the filter chip as its bindings use it. */
public class ChipView extends FilterChip {

    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
