package o;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/** The view that the layouts name MarginSpacerView: a View as its bindings use it. */
public class MarginSpacerView extends View {

    public MarginSpacerView(Context context) {
        super(context);
    }

    public MarginSpacerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarginSpacerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
