/*
 * Glide target that displays each loaded Bitmap in its ImageView.
 */
package o;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends com.bumptech.glide.request.target.ImageViewTarget {
    /**
     * A resource that is not a Bitmap throws ClassCastException.
     */
    @Override
    protected final void setResource(Object resource) {
        ((ImageView) this.view).setImageBitmap((Bitmap) resource);
    }

    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }
}
