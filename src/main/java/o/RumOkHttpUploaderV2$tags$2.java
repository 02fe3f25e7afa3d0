/*
 * Wraps a media-scanner broadcast as an RxJava Action; the uri and context captured at
 * construction are read each time run() fires.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// Asks the media scanner to index the file at the given uri.
public final class RumOkHttpUploaderV2$tags$2 implements io.reactivex.functions.Action {
    private Uri uri;
    private Context context;
    
    @Override
    public final void run() {
        final Uri uri = this.uri;
        final Context context = this.context;
        // setData puts the target uri on the broadcast, and sendBroadcast returns without waiting
        // for any receiver to handle it.
        final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
    
    public RumOkHttpUploaderV2$tags$2(final Uri uri, final Context context) {
        this.uri = uri;
        this.context = context;
    }
}
