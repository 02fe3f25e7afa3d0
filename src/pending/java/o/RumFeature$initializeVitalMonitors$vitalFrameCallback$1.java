/*
 * ThrowingAction that turns a uri into a file path with l9.a, looks up the image row whose _data
 * column equals that file's canonical path, and deletes the thumbnail rows tied to that row's id.
 */
package o;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pspdfkit.internal.l9;

import java.io.File;
import java.io.IOException;

// Removes the MediaStore thumbnail of the image stored at the given uri.
public final class RumFeature$initializeVitalMonitors$vitalFrameCallback$1 implements ThrowingAction {
    private Context context;
    private Uri uri;
    
    @Override
    public final void run() throws IOException {
        final Context context = this.context;
        // A null path from l9.a ends the action without querying the content resolver.
        final String path = l9.a(context, uri);
        if (path != null) {
            // getCanonicalPath resolves relative segments and symbolic links so the string can
            // match the stored _data value; it may throw IOException, which run() passes on.
            final String canonicalPath = new File(path).getCanonicalPath();
            final Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "" }, "_data=?", new String[] { canonicalPath }, (String)null);
            if (query != null) {
                // Only the first matching row is used, its column 0 read as the image id; an empty
                // cursor deletes nothing but is still closed.
                if (query.moveToFirst()) {
                    context.getContentResolver().delete(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, "image_id = ?", new String[] { String.valueOf(query.getInt(0)) });
                }
                query.close();
            }
        }
    }
    
    public RumFeature$initializeVitalMonitors$vitalFrameCallback$1(final Context context, final Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
