package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The view that the layouts name ButtonContainerView: a LinearLayout as its bindings use it. */
public class ButtonContainerView extends LinearLayout {

    public ButtonContainerView(Context context) {
        super(context);
    }

    public ButtonContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
