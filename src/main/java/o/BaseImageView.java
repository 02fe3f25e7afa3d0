package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image view that o.FullScreenImageView extends; it adds nothing. */
public class BaseImageView extends ImageView {
    public BaseImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
