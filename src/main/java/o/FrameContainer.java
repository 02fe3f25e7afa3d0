package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** The view that the layouts name FrameContainer: a FrameLayout as its bindings use it. */
public class FrameContainer extends FrameLayout {

    public FrameContainer(Context context) {
        super(context);
    }

    public FrameContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
