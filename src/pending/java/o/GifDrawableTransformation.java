/*
 * Adapts a Bitmap transformation to getInstance drawables by running it on the drawable's current
 * frame bitmap and storing the transformation and its result back on the frame state. The same
 * drawable resource is returned. Equality, hashing and the digest contribution all come from the
 * wrapped transformation.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;
import java.util.Objects;

public final class GifDrawableTransformation implements FragmentState<getInstance> {
    private final FragmentState<Bitmap> transformation;

    public GifDrawableTransformation(FragmentState<Bitmap> wrapped) {
        // requireNonNull throws NullPointerException with this message when the wrapped
        // transformation is null.
        this.transformation = (FragmentState) Objects.requireNonNull(wrapped, "Argument must not be null");
    }

    @Override // o.FragmentState
    public final TargetFragmentUsageViolation<getInstance> read(Context context, TargetFragmentUsageViolation<getInstance> resource, int i, int i2) {
        getInstance drawable = resource.RemoteActionCompatParcelizer();
        // The frame bitmap is wrapped with Glide's pool so the wrapped transformation can treat it
        // as an ordinary Bitmap resource.
        startWakefulService pool = Glide.AudioAttributesCompatParcelizer(context).read;
        Bitmap bitmap = drawable.RemoteActionCompatParcelizer.IconCompatParcelizer.RemoteActionCompatParcelizer;
        TargetFragmentUsageViolation<Bitmap> original = new executePendingTask(bitmap, pool);
        TargetFragmentUsageViolation<Bitmap> transformed = this.transformation.read(context, original, i, i2);
        // When the transformation returns a new resource, the temporary wrapper is released; when
        // it returns the same one, releasing it would discard the bitmap still in use.
        if (!original.equals(transformed)) {
            original.IconCompatParcelizer();
        }
        Bitmap transformedBitmap = transformed.RemoteActionCompatParcelizer();
        // The frame state keeps both the transformation and its output bitmap, and the original
        // resource is returned.
        drawable.RemoteActionCompatParcelizer.IconCompatParcelizer.write(this.transformation, transformedBitmap);
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal exactly when their wrapped transformations are equal, which
        // matches hashCode and the digest contribution below.
        if (obj instanceof GifDrawableTransformation) {
            return this.transformation.equals(((GifDrawableTransformation) obj).transformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformation.hashCode();
    }

    @Override
    public final void IconCompatParcelizer(MessageDigest messageDigest) {
        this.transformation.IconCompatParcelizer(messageDigest);
    }
}
