// Stand-in for PSPDFKit (not served): the library's global settings holder, a context over the
// application context that initialize() was given (the document screen gives it before it builds
// its presenter). get() hands it out, or null before initialize().
package o;

import android.content.Context;
import android.content.ContextWrapper;

public final class AnnotationSettings extends ContextWrapper {
    private static AnnotationSettings instance;

    private AnnotationSettings(Context base) {
        super(base);
    }

    public static synchronized void initialize(Context appContext) {
        instance = new AnnotationSettings(appContext.getApplicationContext());
    }

    public static synchronized AnnotationSettings get() {
        return instance;
    }
}
