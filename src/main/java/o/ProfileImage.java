package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The view that the layouts name ProfileImage: a AppCompatImageView as its bindings use it. */
public class ProfileImage extends AppCompatImageView {

    public ProfileImage(Context context) {
        super(context);
    }

    public ProfileImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
