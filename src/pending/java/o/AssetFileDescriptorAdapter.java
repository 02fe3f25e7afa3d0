/*
 * Specializes ContentUriLoader for AssetFileDescriptor: it opens the content URI read-only through
 * the ContentResolver, closes the descriptor in closeResource, and reports AssetFileDescriptor as
 * its resource class.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorAdapter extends ContentUriLoader {
    @Override
    public final Class<AssetFileDescriptor> getResourceClass() {
        return AssetFileDescriptor.class;
    }

    public AssetFileDescriptorAdapter(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    protected final void closeResource(Object resource) throws IOException {
        ((AssetFileDescriptor) resource).close();
    }

    @Override
    protected final Object openResource(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        AssetFileDescriptor afd = resolver.openAssetFileDescriptor(uri, "r");
        // The resolver can return null, so a null descriptor is turned into a
        // FileNotFoundException that names the URI.
        if (afd != null) {
            return afd;
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
