package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The view that the layouts name SegmentedControl: a LinearLayout as its bindings use it. */
public class SegmentedControl extends LinearLayout {

    public SegmentedControl(Context context) {
        super(context);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentedControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
