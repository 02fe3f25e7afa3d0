package common;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The view that the layouts name ButtonContainer: a LinearLayout as its bindings use it. */
public class ButtonContainer extends LinearLayout {

    public ButtonContainer(Context context) {
        super(context);
    }

    public ButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
