package lib;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The view that the layouts name ParentLayout: a LinearLayout as its bindings use it. */
public class ParentLayout extends LinearLayout {

    public ParentLayout(Context context) {
        super(context);
    }

    public ParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
