package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** The view that the layouts name AnonymousToggle: a AppCompatCheckBox as its bindings use it. */
public class AnonymousToggle extends AppCompatCheckBox {

    public AnonymousToggle(Context context) {
        super(context);
    }

    public AnonymousToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnonymousToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
