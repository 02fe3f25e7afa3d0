/*
 * Glide bitmap transformation that scales each bitmap to fit within the requested width and height
 * through TransformationUtils.fitCenter.
 */
package o;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private static final byte[] ID_BYTES;

    static {
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(FitCenterTransformation.CHARSET);
    }

    public FitCenterTransformation() {
    }

    @Override
    protected final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        return com.bumptech.glide.load.resource.bitmap.TransformationUtils.fitCenter(bitmapPool, bitmap, i, i2);
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance equals every other, so Glide treats them as one transformation.
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats all instances as
        // equal.
        return 1572326941;
    }
}
