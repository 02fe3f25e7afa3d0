/*
 * Loads media store images from content URIs. handles accepts media store URIs whose path has no
 * video segment, and buildLoadData returns a thumbnail fetcher only for thumbnail-sized requests
 * and null otherwise. Factory builds a new loader on each call.
 */
package o;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class UriLoader implements DataLoader {
    private final Context context;

    @Override
    public final DataLoader.LoadData buildLoadData(Object obj, int width, int height, LoadOptions options) {
        // The model is cast without a check, so a non-Uri argument throws ClassCastException.
        Uri uri = (Uri) obj;
        if (MediaStoreUris.isThumbnailSize(width, height)) {
            return new DataLoader.LoadData<>(new SourceKey(uri), ThumbnailFetcher.create(this.context, uri, new ThumbnailFetcher.ImageQuery(this.context.getContentResolver())));
        }
        return null;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return MediaStoreUris.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    public UriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class Factory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final DataLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new UriLoader(this.context);
        }
    }
}
