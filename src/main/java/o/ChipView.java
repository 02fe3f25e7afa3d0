package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

/** The view that the layouts name ChipView: a Chip as its bindings use it. */
public class ChipView extends Chip {

    public ChipView(Context context) {
        super(context);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
