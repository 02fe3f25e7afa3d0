package common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The view that the layouts name SenderImageView: a AppCompatImageView as its bindings use it. */
public class SenderImageView extends AppCompatImageView {

    public SenderImageView(Context context) {
        super(context);
    }

    public SenderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SenderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
