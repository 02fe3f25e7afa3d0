/*
 * Decodes android.resource URIs by loading a drawable and passing it, the pool and the requested
 * sizes to DrawableTransformer.transform. It returns null when the loader yields nothing.
 */
package o;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

public final class UriResourceDecoder implements ResourceDecoder {
    private final UriDrawableLoader loader;
    private final BitmapPool pool;

    @Override
    public final boolean handles(Object uri, DecodeOptions decodeOptions) {
        // The scheme match is case-sensitive; a URI without a scheme fails it.
        return "android.resource".equals(((Uri) uri).getScheme());
    }

    @Override
    public final DecodedResource decode(Object uri, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        DecodedResource load = this.loader.load((Uri) uri);
        return load == null ? null : DrawableTransformer.transform(this.pool, (Drawable) load.get(), i, i2);
    }

    public UriResourceDecoder(UriDrawableLoader uriDrawableLoader, BitmapPool bitmapPool) {
        this.loader = uriDrawableLoader;
        this.pool = bitmapPool;
    }
}
