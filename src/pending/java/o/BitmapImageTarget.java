package o;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends ImageTarget {
    @Override
    protected final void setResource(Object resource) {
        ((ImageView) this.view).setImageBitmap((Bitmap) resource);
    }

    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }
}
