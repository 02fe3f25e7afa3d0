package o;

import android.content.Context;
import android.util.AttributeSet;

/** The progress bar that the sync layout names ActivationProgressView: the splash's HorizontalProgressView. */
public class ActivationProgressView extends HorizontalProgressView {

    public ActivationProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
