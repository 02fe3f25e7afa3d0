package common;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** The view that the layouts name ActivityRootLayout: a FrameLayout as its bindings use it. */
public class ActivityRootLayout extends FrameLayout {

    public ActivityRootLayout(Context context) {
        super(context);
    }

    public ActivityRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
