package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ProgressBar;

/** The view that the layouts name ActivationProgressView: a ProgressBar as its bindings use it. */
public class ActivationProgressView extends ProgressBar {

    public ActivationProgressView(Context context) {
        super(context);
    }

    public ActivationProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivationProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
