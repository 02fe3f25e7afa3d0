package o;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/** The view that the layouts name CrosshairsView: a View as its bindings use it. */
public class CrosshairsView extends View {

    public CrosshairsView(Context context) {
        super(context);
    }

    public CrosshairsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrosshairsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
