package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The view that the layouts name RefreshContainer: a SwipeRefreshLayout as its bindings use it. */
public class RefreshContainer extends SwipeRefreshLayout {

    public RefreshContainer(Context context) {
        super(context);
    }

    public RefreshContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
