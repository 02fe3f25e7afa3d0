package lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The view that the layouts name ImageBox: a AppCompatImageView as its bindings use it. */
public class ImageBox extends AppCompatImageView {

    public ImageBox(Context context) {
        super(context);
    }

    public ImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
