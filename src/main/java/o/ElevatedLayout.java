package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The view that the layouts name ElevatedLayout: a CardView as its bindings use it. */
public class ElevatedLayout extends CardView {

    public ElevatedLayout(Context context) {
        super(context);
    }

    public ElevatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElevatedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
