package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/** The view that the layouts name VideoContainer: a FrameLayout as its bindings use it. */
public class VideoContainer extends FrameLayout {

    public VideoContainer(Context context) {
        super(context);
    }

    public VideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
