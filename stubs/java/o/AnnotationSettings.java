// Stand-in for PSPDFKit (not served): the library's global settings holder. get() hands out the
// application context that initialize() was given (the document screen gives it before it
// builds its presenter), or null before that.
package o;

import android.content.Context;

public final class AnnotationSettings {
    private static Context context;

    private AnnotationSettings() {
    }

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized Object get() {
        return context;
    }
}
