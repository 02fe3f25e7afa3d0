package common;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The view that the layouts name EventRowRootLayout: a LinearLayout as its bindings use it. */
public class EventRowRootLayout extends LinearLayout {

    public EventRowRootLayout(Context context) {
        super(context);
    }

    public EventRowRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRowRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
