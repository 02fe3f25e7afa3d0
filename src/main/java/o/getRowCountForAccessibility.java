package o;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view that the full-screen image layout names getRowCountForAccessibility: the first commit's
 * o.FullScreenImageView, the image scaled to cover the screen.
 */
public class getRowCountForAccessibility extends FullScreenImageView {

    public getRowCountForAccessibility(Context context) {
        super(context);
    }

    public getRowCountForAccessibility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
