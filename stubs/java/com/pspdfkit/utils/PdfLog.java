// Stand-in for PSPDFKit (not served): its logger, writing to android.util.Log.
package com.pspdfkit.utils;

import android.util.Log;

public final class PdfLog {
    private PdfLog() {
    }

    public static void w(String tag, Throwable throwable, String message, Object... args) {
        Log.w(tag, String.format(message, args), throwable);
    }
}
