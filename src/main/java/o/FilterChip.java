package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

/** The chip of the applied filters, as the agenda's holder names it: a Chip. */
public class FilterChip extends Chip {

    public FilterChip(Context context) {
        super(context);
    }

    public FilterChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
