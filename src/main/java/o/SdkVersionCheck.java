package o;

import android.os.Build;

/**
 * Reads the holder's flag on API 16 and above, otherwise reports false.
 */
public final class SdkVersionCheck implements Transformer {

    public static final SdkVersionCheck INSTANCE = new SdkVersionCheck();

    private SdkVersionCheck() {}

    @Override
    public final Object transform(final Object input) {
        // Any input that is not a ViewStateHolder throws ClassCastException.
        ViewStateHolder vh = (ViewStateHolder) input;
        // On API 15 and below, resolveFlag is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return vh.resolveFlag();
        } else {
            return Boolean.FALSE;
        }
    }
}
