package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The view that the layouts name ElevatedView: a CardView as its bindings use it. */
public class ElevatedView extends CardView {

    public ElevatedView(Context context) {
        super(context);
    }

    public ElevatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElevatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
