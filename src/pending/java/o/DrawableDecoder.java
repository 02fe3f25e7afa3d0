/*
 * Decoder that accepts any source and wraps a non-null Drawable as is in a
 * NonOwnedDrawableResource, ignoring width, height and options; a null drawable yields null.
 */
package o;

import android.graphics.drawable.Drawable;

import java.io.IOException;

public final class DrawableDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            return new NonOwnedDrawableResource(drawable);
        }
        return null;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        return true;
    }
}
