package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The view that the layouts name LeaveView: a AppCompatTextView as its bindings use it. */
public class LeaveView extends AppCompatTextView {

    public LeaveView(Context context) {
        super(context);
    }

    public LeaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
