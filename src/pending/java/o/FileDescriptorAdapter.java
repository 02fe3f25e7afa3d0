/*
 * Specialises ContentUriLoader for ParcelFileDescriptor. It opens a content URI read-only through
 * the ContentResolver and closes the result by casting it back to ParcelFileDescriptor.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorAdapter extends ContentUriLoader {
    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    protected final void close(Object parcelFileDescriptor) throws IOException {
        ((ParcelFileDescriptor) parcelFileDescriptor).close();
    }

    public FileDescriptorAdapter(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    protected final Object open(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Opened in read mode. Only the underlying parcel descriptor is returned, and a null asset
        // descriptor is turned into a FileNotFoundException naming the URI rather than a null
        // result.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        StringBuilder sb = new StringBuilder("FileDescriptor is null for: ");
        sb.append(uri);
        throw new FileNotFoundException(sb.toString());
    }
}
