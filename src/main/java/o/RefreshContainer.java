package o;

import android.content.Context;
import android.util.AttributeSet;

/** The view that the layouts name RefreshContainer: the RefreshLayout as its bindings use it. */
public class RefreshContainer extends RefreshLayout {

    public RefreshContainer(Context context) {
        super(context);
    }

    public RefreshContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
