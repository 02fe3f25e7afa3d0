package lib;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/** The view that the layouts name CollapsingLayout: a CollapsingToolbarLayout as its bindings use it. */
public class CollapsingLayout extends CollapsingToolbarLayout {

    public CollapsingLayout(Context context) {
        super(context);
    }

    public CollapsingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
