/*
 * Callable that stores a context and an image Uri. When called, it passes each to ik.a with its
 * name, then returns m4.a.a's result for them. The checks run at call time, not at construction,
 * and IOException propagates to the caller.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m4;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ViewEvent$Type implements Callable {

    private Context context;
    private Uri imageUri;

    public ViewEvent$Type(Context context, Uri imageUri) {
        this.context = context;
        this.imageUri = imageUri;
    }

    @Override
    public final Object call() throws IOException {
        ik.a(context, "context");
        ik.a(imageUri, "imageUri");
        return m4.a.a(context, imageUri);
    }
}
