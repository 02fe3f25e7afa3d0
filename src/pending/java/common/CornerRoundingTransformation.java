/*
 * Rounds bitmap corners with a fixed radius through BitmapTransforms.roundCorners. Equality, the
 * hash and the disk cache key all depend only on the radius, so instances with equal radii produce
 * the same cache entries.
 */
package common;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CornerRoundingTransformation extends BaseBitmapTransformation {

    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CornerRoundingTransformation.KEY_CHARSET);

    private final int radius;

    public CornerRoundingTransformation(int roundingRadius) {
        // Zero and negative radii are rejected, so every instance holds a radius of at least 1.
        if ((roundingRadius > 0 ? 1 : 0) == 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        } else {
            radius = roundingRadius;
        }
    }

    @Override
    protected final Bitmap transform(ReusableBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored; only the radius shapes the result.
        return BitmapTransforms.roundCorners(pool, toTransform, radius);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CornerRoundingTransformation && this.radius == ((CornerRoundingTransformation) o).radius;
    }

    @Override
    public final int hashCode() {
        return HashUtils.combineHash(-569625254,
                HashUtils.hashOf(radius));
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The key is the fixed identifier bytes followed by the radius as four big-endian bytes,
        // ByteBuffer's default order. For example, radius 16 appends 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
