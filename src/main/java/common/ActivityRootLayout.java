package common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view that the layouts name ActivityRootLayout: the app's root, which sees touches first so
 * that the two-finger gesture opens the diagnostics screen.
 */
public class ActivityRootLayout extends o.DiagnosticGestureLayout {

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
